package booking;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.calendar.CalendarSession;
import app.timetable.SessionStore;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import nz.co.torlalio.schedule.model.TorlalioClass;

/**
 * Keeps the device calendar in step with the member's bookings: a booked class becomes a calendar
 * event, remembered as a CalendarSession row; cancelling removes the event and the row.
 * Calendar provider and database writes run on a background thread; callers hold WRITE_CALENDAR.
 */
public class BookingRepository {

    /**
     * Work to run when the calendar may need changing, e.g. asking for the calendar permission.
     */
    public interface CancelRequest {
        void run();
    }

    private final SessionStore sessionStore;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public BookingRepository(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    /**
     * Adds the booked class to the device's primary calendar and remembers the event under the
     * class's booking id.
     */
    public void reserveClass(Context context, TorlalioClass session, String studioName, String memberFullName) {
        if (session == null || session.getSessionBookingId() == null || session.getStartDate() == null) {
            return;
        }
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final int bookingId = session.getSessionBookingId();
        final long start = session.getStartDate().getMillis();
        final ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, start + session.getDurationMillis());
        values.put(CalendarContract.Events.TITLE, session.getName());
        values.put(CalendarContract.Events.EVENT_LOCATION,
                session.getLocation() == null ? studioName : studioName + ", " + session.getLocation());
        values.put(CalendarContract.Events.DESCRIPTION, memberFullName);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        executor.execute(() -> {
            long calendarId = findCalendarId(resolver);
            if (calendarId < 0) {
                return;
            }
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            Uri event = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (event != null) {
                sessionStore.saveCalendarSession(new CalendarSession(bookingId, ContentUris.parseId(event), start));
            }
        });
    }

    /**
     * Removes the calendar events stored for the class's booking (the class was cancelled).
     */
    public void removeClassFromCalendar(Context context, TorlalioClass session) {
        if (session == null || session.getSessionBookingId() == null) {
            return;
        }
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final int bookingId = session.getSessionBookingId();
        final LiveData stored = sessionStore.observeBookings(bookingId);
        stored.observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                stored.removeObserver(this);
                final List sessions = (List) value;
                executor.execute(() -> {
                    if (sessions != null) {
                        for (Object s : sessions) {
                            long eventId = ((CalendarSession) s).getCalendarEventId();
                            resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
                        }
                    }
                    sessionStore.deleteBooking(bookingId);
                });
            }
        });
    }

    /**
     * Runs the request only when the app has put a class in the device calendar, as only then
     * does a cancellation have an event to remove.
     */
    public void handleCancelRequest(final CancelRequest request) {
        final LiveData stored = sessionStore.observeCalendarSessions();
        stored.observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                stored.removeObserver(this);
                if (value != null && !(value instanceof List && ((List) value).isEmpty())) {
                    request.run();
                }
            }
        });
    }

    /**
     * The primary calendar, else the first visible one; -1 when the device has none.
     */
    private static long findCalendarId(ContentResolver resolver) {
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY};
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, projection,
                CalendarContract.Calendars.VISIBLE + " = ?", new String[]{"1"}, null)) {
            long id = -1;
            while (cursor != null && cursor.moveToNext()) {
                if (id < 0 || cursor.getInt(1) == 1) {
                    id = cursor.getLong(0);
                }
                if (cursor.getInt(1) == 1) {
                    break;
                }
            }
            return id;
        } catch (SecurityException | IllegalArgumentException e) {
            return -1;
        }
    }
}
