package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.schedule.ui.TimetableFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the TimetableFragment class.
 */
public interface ScheduleSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
