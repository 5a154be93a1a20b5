/*
 * Room data-access contract for CalendarSession rows: insert, two deletes, two observable queries.
 */
package app.calendar;

import androidx.lifecycle.LiveData;

public interface CalendarSessionDao {
    void insert(CalendarSession session);

    LiveData observeSessionsForBooking(int sessionBookingId);

    void deleteOlderThan(long timestamp);

    void deleteBySessionBookingId(int sessionBookingId);

    LiveData observeFirstSession();
}
