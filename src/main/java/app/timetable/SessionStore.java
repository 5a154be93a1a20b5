package app.timetable;

import androidx.lifecycle.LiveData;

import app.calendar.CalendarSession;

import java.util.List;

import nz.co.torlalio.common.room.TorlalioDatabase;

/**
 * Provides access to the calendar sessions stored in the local database.
 */
public final class SessionStore {

    /**
     * All reads and writes go through the DAO returned by calendarSessionDao(); this class keeps
     * no state of its own.
     */
    private final TorlalioDatabase database;

    public SessionStore(final TorlalioDatabase torlalioDatabase) {
        database = torlalioDatabase;
    }

    /**
     * Observe the stored calendar sessions for the given booking id.
     * @return LiveData object that can be observed
     */
    public LiveData<List<CalendarSession>> observeBookings(int bookingId){
        return database.calendarSessionDao().observeSessionsForBooking(bookingId);
    }

    public void saveCalendarSession(final CalendarSession calendarSession){
        database.calendarSessionDao().insert(calendarSession);
    }

    public LiveData<List<CalendarSession>> observeCalendarSessions() {
        return database.calendarSessionDao().observeFirstSession();
    }

    /**
     * Session ids are longs here while booking ids are ints; a session is stored under its id.
     */
    public void deleteCalendarSession(long sessionId) {
        database.calendarSessionDao().deleteBySessionBookingId((int) sessionId);
    }

    /**
     * Removes every stored session saved under this booking id.
     */
    public void deleteBooking(final int bookingId) {
        database.calendarSessionDao().deleteBySessionBookingId(bookingId);
    }

}
