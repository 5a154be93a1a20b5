package app.commonbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.common.ui.DeepLinkActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the DeepLinkActivity class.
 */
public interface DeepLinkSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
