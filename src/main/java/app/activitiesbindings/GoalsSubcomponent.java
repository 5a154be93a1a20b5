package app.activitiesbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.activities.ui.GoalsActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the GoalsActivity class.
 */
public interface GoalsSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
