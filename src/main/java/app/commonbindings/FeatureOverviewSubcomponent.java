package app.commonbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.common.ui.FeatureOverviewActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the FeatureOverviewActivity class.
 */
public interface FeatureOverviewSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
