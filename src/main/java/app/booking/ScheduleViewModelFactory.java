/*
 * Builds ScheduleViewModel with the given App; its manager fields start unset.
 */
package app.booking;

import nz.co.torlalio.App;

public abstract class ScheduleViewModelFactory implements javax.inject.Provider {
    public static ScheduleViewModel create(App app) {
        return new ScheduleViewModel(app);
    }
}
