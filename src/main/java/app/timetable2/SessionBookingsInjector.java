/*
 * Static member-injection helper that sets the TimetableViewModel used as the repository of a
 * SessionBookingsViewModel, which loadBookings and cancelLoading dereference.
 */
package app.timetable2;

import app.timetable.TimetableViewModel;

public abstract class SessionBookingsInjector implements dagger.MembersInjector {

    public static void injectRepository(SessionBookingsViewModel instance, TimetableViewModel repository) {
        instance.repository = repository;
    }

}
