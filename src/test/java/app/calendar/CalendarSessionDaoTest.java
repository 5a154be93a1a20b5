/*
 * Runs CalendarSessionDao and SessionStore against an in-memory TorlalioDatabase and reads their
 * LiveData results synchronously. open swaps the architecture-components task executor for one
 * that runs disk and main-thread work on the calling thread, and builds Room with a direct query
 * executor. close undoes both. current reads a LiveData's value by observing it, which only works
 * because of that synchronous setup.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import app.timetable.SessionStore;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nz.co.torlalio.common.room.TorlalioDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device-calendar bookkeeping (T5) through the hand-written Room database and DAO, on real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSessionDaoTest {
    private TorlalioDatabase db;
    private CalendarSessionDao dao;

    @Before
    public void open() {
        // Without this delegate, LiveData and Room would hand work to other threads, and current
        // could return before any value had arrived.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TorlalioDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        dao = db.calendarSessionDao();
    }

    @After
    public void close() {
        db.close();
        // Setting the delegate to null puts back the default executor, so later tests do not
        // inherit the synchronous one.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * observeForever delivers a value that is already set at once, so seen[0] holds it on return.
     * If the LiveData has no value yet, null comes back. The observer is never removed.
     */
    private static Object current(LiveData<?> live) {
        Object[] seen = new Object[1];
        live.observeForever(v -> seen[0] = v);
        return seen[0];
    }

    @Test
    public void sessionsOfABookingAreKeptOnceAndDeletedByBooking() {
        dao.insert(new CalendarSession(7, 70L, 1000L));
        dao.insert(new CalendarSession(7, 71L, 2000L)); // same booking: ignored, the first event stays
        dao.insert(new CalendarSession(8, 80L, 3000L));

        LiveData<?> ofSeven = dao.observeSessionsForBooking(7);
        assertEquals(Collections.singletonList(new CalendarSession(7, 70L, 1000L)), current(ofSeven));

        // Deleting by booking id refreshes the LiveData that is already being observed to an empty
        // list, while booking 8's row stays.
        dao.deleteBySessionBookingId(7);
        assertEquals(Collections.emptyList(), current(ofSeven));
        assertEquals(Arrays.asList(new CalendarSession(8, 80L, 3000L)), (List<?>) current(dao.observeSessionsForBooking(8)));
    }

    @Test
    public void olderSessionsAreDeletedStrictlyBeforeTheCutoff() {
        // With no rows, observeFirstSession yields null.
        assertNull(current(dao.observeFirstSession()));
        dao.insert(new CalendarSession(1, 10L, 1000L));
        dao.insert(new CalendarSession(2, 20L, 2000L));

        // The cutoff is exclusive: the row at 1000 is deleted, and the row at exactly 2000 stays
        // and becomes the first session.
        dao.deleteOlderThan(2000L);

        assertEquals(Collections.emptyList(), current(dao.observeSessionsForBooking(1)));
        assertEquals(new CalendarSession(2, 20L, 2000L), current(dao.observeFirstSession()));
    }

    @Test
    public void theStoreDeletesOneSessionById() {
        // SessionStore works on the same database, so its saves and deletes show up in the same
        // queries.
        SessionStore store = new SessionStore(db);
        store.saveCalendarSession(new CalendarSession(1, 10L, 1000L));
        store.saveCalendarSession(new CalendarSession(5000, 20L, 2000L));

        // deleteCalendarSession takes a long; here it removes the row with booking id 5000 and
        // leaves booking 1's row untouched.
        store.deleteCalendarSession(5000L);

        assertEquals(Collections.emptyList(), current(store.observeBookings(5000)));
        assertEquals(Collections.singletonList(new CalendarSession(1, 10L, 1000L)), current(store.observeBookings(1)));
    }
}
