package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.VisitPassesActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the VisitPassesActivity class.
 */
public interface VisitPassesSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
