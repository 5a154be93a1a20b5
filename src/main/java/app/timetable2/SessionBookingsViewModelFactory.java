/*
 * Static factory that builds a SessionBookingsViewModel for the given application.
 */
package app.timetable2;

import nz.co.torlalio.App;

public abstract class SessionBookingsViewModelFactory implements javax.inject.Provider {

    public static SessionBookingsViewModel create(App application) {
        return new SessionBookingsViewModel(application);
    }
}
