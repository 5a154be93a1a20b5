package app.booking;

import nz.co.torlalio.App;

/**
 * Builds a ScheduleViewModel whose fields stay null until ScheduleViewModelInjector sets them.
 */
public abstract class ScheduleViewModelFactory implements i6.a_2 {
    public static ScheduleViewModel create(App app) {
        return new ScheduleViewModel(app);
    }
}
