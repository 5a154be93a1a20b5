package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.main.ui.MainActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the MainActivity class.
 */
public interface MainSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
