package app.commonbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.common.ui.AnimationViewPagerFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the AnimationViewPagerFragment class.
 */
public interface AboutSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
