package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link settings.PreferencesFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the PreferencesFragment class.
 */
public interface HolderSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
