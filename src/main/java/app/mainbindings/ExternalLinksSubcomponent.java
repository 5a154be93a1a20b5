package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.main.ui.ExternalLinksActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the ExternalLinksActivity class.
 */
public interface ExternalLinksSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
