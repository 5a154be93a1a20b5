package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.main.ui.SettingsActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the SettingsActivity class.
 */
public interface SettingsSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
