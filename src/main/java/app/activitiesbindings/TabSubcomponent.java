package app.activitiesbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link activities.ActivitiesFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the ActivitiesFragment class.
 */
public interface TabSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
