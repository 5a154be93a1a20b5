package app.activitiesbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link app.ringprogress.RingFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the RingFragment class.
 */
public interface SummarySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
