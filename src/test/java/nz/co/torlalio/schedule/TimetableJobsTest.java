/*
 * Drives the app under Robolectric from the splash screen to the main activity's timetable, then
 * checks the day picker, the filter drawer and its view model, class details and sharing, booking
 * buttons against a stub server, device calendar writes and the my-bookings pages. Each test first
 * calls timetable(), which sets the main and screen fields that the helpers read. The stub server
 * starts once for the class and is reset before every test. Screens are compared as flattened
 * strings built by texts(). Server state is read back through server(), and calendar effects
 * through DeviceCalendar and the app's CalendarSession table.
 */
package nz.co.torlalio.schedule;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.timetable2.TimetableViewModel;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.accounts.ui.VisitPassesActivity;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.main.ui.MainActivity;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.ui.ClassDetailsActivity;
import nz.co.zenlerio.calendar.WeekMonthCalendar;
import nz.co.zenlerio.components.ui.BookingButton;
import nz.co.zenlerio.components.ui.BookingButton.StatusEnum;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * T1–T6 from the app's start, as Sam (Albany) uses them: the timetable, its filters, a class's
 * details and sharing, booking and waitlists, the device calendar, my bookings. Days picked lie
 * past the seed's own bookings (up to 4 days out), so each test starts from unbooked classes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1200dp")
public class TimetableJobsTest {
    /**
     * Expected rows in the exact shape texts() produces: start time, duration, name and
     * instructor, each followed by "|", then a status text when the row shows one. YOGA and
     * PILATES have no status, so they end after the instructor.
     */
    private static final String YOGA = "6:30am|60 min|Morning Yoga|Ana|", PILATES = "9:00am|50 min|Reformer Pilates|Dee|",
            SPIN = "12:10pm|45 min|Spin|Ben|Class full|", HIIT = "5:30pm|30 min|HIIT|Cleo|1 spot left|", AQUA = "6:30pm|45 min|Aqua Fit|Eli|Class full|";

    /**
     * Runs once per class, so every test shares one server process.
     */
    @BeforeClass public static void startServer() { StubServer.start(); }
    /**
     * Runs before every test, so bookings made in one test cannot change the spots or buttons
     * another test sees.
     */
    @Before public void resetServer() { StubServer.reset(); }

    /**
     * Both fields are null until timetable() runs, and header(), rows(), row(), button(), badge()
     * and settle() dereference them, so each test must call timetable() first.
     */
    private MainActivity main;
    private View screen;

    @Test
    public void timetableShowsThePickedDaysClasses() throws Exception {
        timetable();
        assertTrue(texts(header()).contains("Albany"));
        // day() returns a date at least five days out, so the rows start unbooked and show their
        // plain or full status.
        pick(day(DateTimeConstants.TUESDAY));
        assertEquals(asList(YOGA, PILATES, SPIN, AQUA), rows());
        pick(day(DateTimeConstants.MONDAY));
        assertEquals(asList(YOGA, SPIN, HIIT), rows());
        // Sunday has no classes, so the list is hidden and rows() returns an empty list while the
        // empty view shows its message.
        pick(day(DateTimeConstants.SUNDAY));
        assertEquals(asList(), rows());
        assertEquals("No classes on this day|", texts(screen.findViewById(R.id.empty_timetable_list)));
        // The branch's timetable runs 21 days: the 22nd shows no classes yet.
        pick(DateTime.now().withTimeAtStartOfDay().plusDays(21));
        // The empty message beyond the schedule's range differs from the one for a day that simply
        // has no classes.
        assertEquals(asList(), rows());
        assertEquals("No classes scheduled yet|", texts(screen.findViewById(R.id.empty_timetable_list)));
    }

    @Test
    public void filtersNarrowTheDayAndResetShowsItAll() throws Exception {
        timetable();
        pick(day(DateTimeConstants.TUESDAY));
        // The header's filter button opens the end drawer. settle() has to run before the drawer
        // can report itself open.
        header().findViewById(R.id.filterButton).performClick();
        settle();
        assertTrue(main.binding.mainDrawer.isDrawerOpen(Gravity.END));
        ListView categories = main.findViewById(R.id.filterCategoryList), values = main.findViewById(R.id.filterValueList);
        // Each category row shows its name followed by a summary of what is currently selected.
        assertEquals(asList("Class|All classes|", "Class type|All class types|", "Instructor|All instructors|", "Time|Any time|"), rows(categories));
        tapRow(categories, "Class|");
        assertEquals(asList("Aqua Fit|", "HIIT|", "Morning Yoga|", "Reformer Pilates|", "Spin|"), rows(values));
        // A choice applies at once, with no Done needed, and the badge counts one narrowed group.
        tapRow(values, "Spin|");
        assertEquals(asList(SPIN), rows());
        assertEquals("1|", badge());
        // A second value in the same group widens the day instead of narrowing it, so Yoga and
        // Spin both show.
        tapRow(values, "Morning Yoga|");
        assertEquals(asList(YOGA, SPIN), rows());
        main.findViewById(R.id.filterBackButton).performClick();
        settle();
        // Once back on the category list, the summary joins the chosen values with a comma.
        assertEquals("Class|Morning Yoga, Spin|", rows(categories).get(0));
        tapRow(categories, "Time|");
        tapRow(values, "Morning|");
        assertEquals(asList(YOGA), rows());
        assertEquals("2|", badge());
        // Tapping the panel's root selects the whole time group again, so only the class group
        // still narrows and the badge drops back to 1.
        main.binding.filterBinding.filterPanel.rootLayout.performClick(); // "Any time"
        assertEquals(asList(YOGA, SPIN), rows());
        assertEquals("1|", badge());
        main.findViewById(R.id.filterBackButton).performClick();
        settle();
        // Reset clears every group. The badge's TextView then holds no text, and texts() returns
        // "" for an empty or hidden view.
        main.findViewById(R.id.filterResetButton).performClick();
        assertEquals(asList(YOGA, PILATES, SPIN, AQUA), rows());
        assertEquals("", badge());
        main.findViewById(R.id.filterMainDoneButton).performClick();
        settle();
        assertFalse(main.binding.mainDrawer.isDrawerOpen(Gravity.END));
    }

    /** Values of one group widen the day, groups narrow it; time periods go by start hour; tapping
     * off a group's last value selects the whole group again; the badge counts narrowed groups. */
    @Test
    public void filterMatching() throws Exception {
        timetable();
        pick(day(DateTimeConstants.TUESDAY));
        // The view model is scoped to the fragment tagged "Fragment Timetable", so toggling here
        // changes the same state the list observes.
        TimetableViewModel filters = ViewModelProviders.of(main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable")).get(TimetableViewModel.class);
        filters.toggleFilter("Time", 1); // afternoon only
        assertEquals(asList(SPIN), rows());
        filters.toggleFilter("Time", 2); // and evening
        assertEquals(asList(SPIN, AQUA), rows());
        // Groups intersect: none of the afternoon or evening classes is of the selected type, so
        // the day is empty while two groups narrow it.
        filters.toggleFilter("Class type", 1); // Cycle, [Mind and body], Pool, Strength
        assertEquals(asList(), rows());
        assertEquals(2, filters.getActiveFilterCount());
        // Turning off the last values of the time group makes the whole group selected again,
        // leaving only the type filter active.
        filters.toggleFilter("Time", 1);
        filters.toggleFilter("Time", 2);
        assertEquals(asList(YOGA, PILATES), rows());
        assertEquals(1, filters.getActiveFilterCount());
        filters.toggleFilter("Instructor", 3); // Ana, Ben, Cleo, [Dee], Eli
        assertEquals(asList(PILATES), rows());
        assertEquals(2, filters.getActiveFilterCount());
    }

    @Test
    public void classDetailsAndSharingTheClass() throws Exception {
        timetable();
        DateTime tuesday = day(DateTimeConstants.TUESDAY);
        pick(tuesday);
        row("Reformer Pilates").performClick();
        // The tap starts an activity. The helper hands back its intent, and the test starts that
        // intent itself to inspect the details screen.
        Intent opened = JobTests.nextStarted();
        assertEquals(ClassDetailsActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = JobTests.start(opened);
        // The whole decor view is flattened, so the date format, times, duration, location,
        // instructor initial, description and button text must all match in order.
        assertEquals("Reformer Pilates|" + tuesday.toString("EEE, d MMM yyyy") + "|9:00am - 9:50am|50|min|Location|Reformer room|Instructor|D|Dee|"
                + "Small group reformer class; a visit pass is needed.|50 min|Book|", texts(details.getWindow().getDecorView()));
        details.findViewById(R.id.shareButton).performClick();
        Intent chooser = JobTests.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the class name, a newline, then a link ending in the session id that
        // the server holds for that day's class.
        assertEquals("Reformer Pilates\nhttps://members.example.org/share/101/" + server(tuesday, "Reformer Pilates").getInt("sessionId"),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // a device in Arabic shares the same link
        Locale shown = Locale.getDefault();
        // The default locale is global to the JVM, so it is put back in the finally block whether
        // or not the assertion passes.
        Locale.setDefault(new Locale("ar"));
        try {
            details.findViewById(R.id.shareButton).performClick();
            Intent arabic = JobTests.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), arabic.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            Locale.setDefault(shown);
        }
    }

    @Test
    public void bookWaitlistLeaveCancelAndPurchaseRequired() throws Exception {
        timetable();
        DateTime tuesday = day(DateTimeConstants.TUESDAY);
        pick(tuesday);
        button("Morning Yoga").performClick();
        // Booking completes asynchronously, so the button's state is polled until it reports a
        // cancellable booking.
        assertTrue(JobTests.waitFor(() -> button("Morning Yoga").getState() == StatusEnum.BOOKED_CAN_CANCEL));
        // The seed leaves 14 spots on this class: one booking makes it 13, and cancelling further
        // down restores 14.
        assertEquals(13, server(tuesday, "Morning Yoga").getInt("spotsRemaining"));
        assertTrue(server(tuesday, "Morning Yoga").has("sessionBookingId"));

        // Spin is full, so the same button joins the waitlist instead of booking.
        button("Spin").performClick();
        assertTrue(JobTests.waitFor(() -> button("Spin").getState() == StatusEnum.IN_WAITLIST));
        assertTrue(server(tuesday, "Spin").has("sessionWaitlistId"));
        // A second tap on a waitlisted or booked class asks for confirmation in a bottom sheet
        // before anything is sent.
        button("Spin").performClick();
        confirm("Leave waitlist|");
        assertTrue(JobTests.waitFor(() -> button("Spin").getState() == StatusEnum.CLASS_FULL_CAN_WAITLIST));
        assertFalse(server(tuesday, "Spin").has("sessionWaitlistId"));

        button("Morning Yoga").performClick();
        confirm("Cancel booking|");
        assertTrue(JobTests.waitFor(() -> button("Morning Yoga").getState() == StatusEnum.UNBOOKED_CAN_BOOK));
        assertEquals(14, server(tuesday, "Morning Yoga").getInt("spotsRemaining"));

        // This class needs a visit pass: the button opens the passes screen with the session id,
        // and no booking is created on the server.
        button("Reformer Pilates").performClick();
        Intent passes = JobTests.nextStarted();
        assertEquals(VisitPassesActivity.class.getName(), passes.getComponent().getClassName());
        assertEquals(server(tuesday, "Reformer Pilates").getInt("sessionId"), passes.getIntExtra("sessionId", 0));
        assertFalse(server(tuesday, "Reformer Pilates").has("sessionBookingId"));
    }

    @Test
    public void bookingGoesIntoTheDeviceCalendarAndCancellingTakesItOut() throws Exception {
        // The provider is registered under the calendar authority, so the app's calendar reads and
        // writes land in DeviceCalendar's in-memory tables.
        DeviceCalendar device = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(JobTests.app()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        timetable();
        DateTime tuesday = day(DateTimeConstants.TUESDAY);
        pick(tuesday);
        button("Morning Yoga").performClick();
        // The calendar event and the app's own record of it are written separately, so the wait
        // covers both.
        assertTrue(JobTests.waitFor(() -> !device.events().isEmpty() && !calendarSessions().isEmpty()));
        // The event goes to calendar 3, the only and primary calendar, and starts at 6:30 on the
        // booked day, in epoch milliseconds.
        assertEquals(asList("Morning Yoga, Albany, Studio 1, calendar 3, " + tuesday.withTime(6, 30, 0, 0).getMillis()), device.events());
        // "event 1" is the first row id that the insert appended to the returned URI.
        assertEquals(asList(server(tuesday, "Morning Yoga").getInt("sessionBookingId") + ", event 1"), calendarSessions());

        button("Morning Yoga").performClick();
        confirm("Cancel booking|");
        // Cancelling has to remove both the calendar event and the stored link to it.
        assertTrue(JobTests.waitFor(() -> device.events().isEmpty() && calendarSessions().isEmpty()));

        // With the permission denied, booking still succeeds and the app asks for the permission,
        // but nothing reaches the calendar.
        shadowOf(JobTests.app()).denyPermissions(Manifest.permission.WRITE_CALENDAR);
        button("Morning Yoga").performClick();
        assertTrue(JobTests.waitFor(() -> button("Morning Yoga").getState() == StatusEnum.BOOKED_CAN_CANCEL));
        assertTrue(asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        // One second of idle time lets any delayed calendar work run before the empty lists are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asList(), device.events());
        assertEquals(asList(), calendarSessions());
    }

    @Test
    public void myBookingsUpcomingAndPastToDetailsAndCancelFromTheList() throws Exception {
        timetable();
        // Opening My bookings through the navigation menu adds a fragment tagged "Fragment My
        // Booking" once the transaction runs.
        main.binding.navigationMenu.getMenu().performIdentifierAction(R.id.nav_my_booking, 0);
        assertTrue(JobTests.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Fragment My Booking") != null));
        // The test treats child fragment 0 as upcoming and child fragment 1 as past.
        List<Fragment> pages = main.getSupportFragmentManager().findFragmentByTag("Fragment My Booking").getChildFragmentManager().getFragments();
        RecyclerView upcoming = find(pages.get(0).getView(), RecyclerView.class), past = find(pages.get(1).getView(), RecyclerView.class);
        assertTrue(JobTests.waitFor(() -> upcoming.getChildCount() > 0 && past.getChildCount() > 0));
        // The seed's bookings: Yoga in 2 days and a waitlist place for Spin in 3; Yoga and HIIT done.
        String booked = String.join("", rows(upcoming)), done = String.join("", rows(past));
        // The joined text doubles as the failure message, so a failed check prints what the list
        // showed.
        assertTrue(booked, booked.contains("at Albany|" + YOGA) && booked.contains("Spin|Ben|") && !booked.contains("HIIT"));
        assertTrue(done, done.contains("Morning Yoga|") && done.contains("HIIT|") && !done.contains("Spin"));

        DateTime yogaDay = DateTime.now().withTimeAtStartOfDay().plusDays(2);
        // Sunday has no classes, so a Sunday date is moved to the Monday after it, matching the
        // seeded Yoga booking.
        if (yogaDay.getDayOfWeek() == DateTimeConstants.SUNDAY) yogaDay = yogaDay.plusDays(1);
        // Cancelling from the list uses the same confirmation sheet as the timetable.
        find(row(upcoming, "Morning Yoga"), BookingButton.class).performClick();
        confirm("Cancel booking|");
        assertTrue(JobTests.waitFor(() -> !String.join("", rows(upcoming)).contains("Morning Yoga")));
        assertTrue(String.join("", rows(upcoming)).contains("Spin|Ben|"));
        assertFalse(server(yogaDay, "Morning Yoga").has("sessionBookingId"));

        // A booking row holds a nested RecyclerView, and tapping its first child opens the class
        // details.
        find(row(upcoming, "Spin"), RecyclerView.class).getChildAt(0).performClick();
        Intent opened = JobTests.nextStarted();
        assertEquals(ClassDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries a flag for closing details after a cancel, and the class itself as a
        // Serializable extra.
        assertTrue(opened.getBooleanExtra("dismiss_after_cancelling", false));
        TorlalioClass spin = (TorlalioClass) opened.getSerializableExtra("torlalio_class");
        assertEquals("Spin", spin.getName());
        assertTrue(spin.hasWaitlist());
    }

    // ---- the way there, and what the screens show ----

    /** Sam, signed in before, from the app's start to the timetable, loaded. */
    private void timetable() throws Exception {
        // The account id 1001 set here is the same one server() puts into its timetable URL.
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        // Because a session exists, the splash screen's next activity has to be MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = JobTests.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = JobTests.start(next);
        // The fragment, its view and the list's adapter appear at different times, so all three
        // are checked before screen is taken.
        assertTrue(JobTests.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable");
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.timeTableList)).getAdapter() != null;
        }));
        screen = main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable").getView();
    }

    private View header() {
        // The filter button and count badge sit in this content frame.
        return main.binding.appBarBinding.appBarBinding.contentFrame;
    }

    private String badge() {
        return texts(header().findViewById(R.id.filterCountBadge));
    }

    /** The first such weekday at least 5 days out (past the seed's bookings). */
    private static DateTime day(int weekday) {
        // Example: if today is Tuesday, d starts on Sunday and day(TUESDAY) steps to the next
        // Tuesday, 7 days out. Any result falls 5 to 11 days out.
        DateTime d = DateTime.now().withTimeAtStartOfDay().plusDays(5);
        while (d.getDayOfWeek() != weekday) d = d.plusDays(1);
        return d;
    }

    private void pick(DateTime day) throws InterruptedException {
        ((WeekMonthCalendar) screen.findViewById(R.id.calendar)).setSelectedDate(day);
        JobTests.waitFor(() -> true);
    }

    /** The day's rows as shown (empty while the empty state shows). */
    private List<String> rows() throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.timeTableList);
        // Waiting for layout lets the children reflect the newly picked day. A hidden list means
        // the empty state is showing.
        JobTests.waitFor(() -> !list.isLayoutRequested());
        return list.getVisibility() == View.VISIBLE ? rows(list) : new ArrayList<>();
    }

    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        // Only children the list has laid out are read, so a row scrolled out of view is not
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** The visible texts of a view, each followed by "|". */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView with no text adds nothing, not even the separator. A view that is not VISIBLE
        // drops its whole subtree.
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        // fail() throws, so the return that follows only satisfies the compiler.
        fail("no row with " + text + " in " + rows(list));
        return null;
    }

    private View row(String name) {
        return row((ViewGroup) screen.findViewById(R.id.timeTableList), name);
    }

    private BookingButton button(String name) {
        return find(row(name), BookingButton.class);
    }

    private static <T> T find(View v, Class<T> type) {
        // The search is depth-first in child order and returns v itself when it already matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private void tapRow(ListView list, String text) throws InterruptedException {
        JobTests.waitFor(() -> !list.isLayoutRequested());
        View row = row(list, text);
        // performItemClick needs the adapter position, which is the child's index plus the first
        // visible position.
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        settle();
    }

    /** Robolectric draws no frames, where the drawers' slides advance: this lets them run. */
    private void settle() {
        // Thirty steps of 20 ms advance the clock 600 ms, with both drawers computing their scroll
        // between steps.
        for (int i = 0; i < 30; i++) {
            main.binding.mainDrawer.computeScroll();
            main.binding.filterDrawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Confirms in the bottom sheet that asked. */
    private void confirm(String asked) throws InterruptedException {
        // Only the most recent dialog is checked, so it must be the sheet that this tap opened.
        JobTests.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The remove container's text names the action, which keeps a cancel sheet from being
        // confirmed as a leave-waitlist sheet.
        assertEquals(asked, texts(sheet.findViewById(R.id.removeContainer)));
        sheet.findViewById(R.id.removeContainer).performClick();
        assertTrue(JobTests.waitFor(() -> !sheet.isShowing()));
    }

    /** The class as the server now holds it for Sam on that day. */
    private static JSONObject server(DateTime day, String name) throws Exception {
        String d = day.toString("yyyy-MM-dd");
        // The response keys each date to that day's classes, so one date as both from and to gives
        // a single array.
        JSONArray classes = JobTests.serverGet("V4.1/Timetable/101/1001?from=" + d + "&to=" + d).getJSONArray(d);
        for (int i = 0; i < classes.length(); i++) if (classes.getJSONObject(i).getString("name").equals(name)) return classes.getJSONObject(i);
        throw new AssertionError("no " + name + " on " + d);
    }

    /** The CalendarSession rows in the app's database. */
    private static List<String> calendarSessions() {
        List<String> rows = new ArrayList<>();
        File file = JobTests.app().getDatabasePath("torlalio-db");
        // An app that has not yet created its database, or its table, yields an empty list rather
        // than an error.
        if (!file.exists()) return rows;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT sessionBookingId, calendarEventId FROM CalendarSession", null)) {
            while (c.moveToNext()) rows.add(c.getInt(0) + ", event " + c.getLong(1));
        } catch (SQLiteException notYetCreated) {
            rows.clear();
        }
        return rows;
    }

    /** The device's calendar provider: one primary calendar (id 3) and the events written to it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * A null path gives an in-memory database, which lasts only as long as this provider
         * instance.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, isPrimary INTEGER, visible INTEGER)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, dtstart INTEGER, dtend INTEGER, title TEXT,"
                    + " eventLocation TEXT, description TEXT, eventTimezone TEXT)");
            db.execSQL("INSERT INTO calendars VALUES (3, 1, 1)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The table is the first path segment, so an events URI reads the events table. The
            // selection is passed on unchanged.
            return db.query(uri.getPathSegments().get(0), columns, where, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI, and the app can read the event id from it.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override public int delete(Uri uri, String where, String[] args) {
            // The where clause is ignored: the row id is taken from the URI's last segment, so
            // deletes must target a single event URI.
            return db.delete(uri.getPathSegments().get(0), "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        /**
         * Updates change nothing and report zero rows.
         */
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return null; }

        synchronized List<String> events() {
            List<String> events = new ArrayList<>();
            // Each event is formatted as title, location, calendar id and start millis, matching
            // the string built in the calendar test.
            try (Cursor c = db.rawQuery("SELECT title, eventLocation, calendar_id, dtstart FROM events", null)) {
                while (c.moveToNext()) events.add(c.getString(0) + ", " + c.getString(1) + ", calendar " + c.getLong(2) + ", " + c.getLong(3));
            }
            return events;
        }
    }
}
