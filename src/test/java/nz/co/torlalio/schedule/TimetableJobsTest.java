package nz.co.torlalio.schedule;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.main.ui.MainActivity;
import nz.co.torlalio.schedule.ui.TimetableFragment;
import nz.co.zenlerio.calendar.WeekMonthCalendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** T1–T6: the timetable, class details, bookings and waitlists, the device calendar, my bookings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp")
public class TimetableJobsTest {

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    private MainActivity main;
    private View screen;

    /** Sam (branch Albany) from the app's start to the timetable, loaded. */
    private void timetable() throws Exception {
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = JobTests.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = JobTests.start(next);
        assertTrue(JobTests.waitFor(() -> {
            TimetableFragment f = (TimetableFragment) main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable");
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.timeTableList)).getAdapter() != null;
        }));
        screen = main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable").getView();
    }

    /** The day's classes as rows show them: each row's visible texts joined with "|". */
    private List<String> rows() throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.timeTableList);
        JobTests.waitFor(() -> !list.isLayoutRequested());
        List<String> rows = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return rows;
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private void pick(DateTime day) throws InterruptedException {
        ((WeekMonthCalendar) screen.findViewById(R.id.calendar)).setSelectedDate(day);
        JobTests.waitFor(() -> true);
    }

    private static DateTime next(int weekday) {
        DateTime d = DateTime.now().withTimeAtStartOfDay().plusDays(1);
        while (d.getDayOfWeek() != weekday) d = d.plusDays(1);
        return d;
    }

    /** Lets the drawers' slide animations run (Robolectric draws no frames, where they advance). */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            main.binding.mainDrawer.computeScroll();
            main.binding.filterDrawer.computeScroll();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    private static void tapRow(android.widget.ListView list, String text) throws InterruptedException {
        JobTests.waitFor(() -> !list.isLayoutRequested());
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).startsWith(text)) { list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0); JobTests.waitFor(() -> true); return; }
        fail("no row " + text + " in " + allRows(list));
    }

    private static List<String> allRows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** Taps the day's row that shows the text. */
    private void tapClass(String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.timeTableList);
        JobTests.waitFor(() -> !list.isLayoutRequested());
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) { list.getChildAt(i).performClick(); return; }
        fail("no class " + name + " in " + rows());
    }

    /** The class as the server now holds it, for Sam, on that day. */
    private static com.google.gson.JsonObject server(DateTime day, String name) throws Exception {
        String d = day.toString("yyyy-MM-dd");
        java.net.http.HttpResponse<String> r = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(
                java.net.URI.create(StubServer.BASE_URL + "V4.1/Timetable/101/1001?from=" + d + "&to=" + d))
                .header("Authorization", JobTests.app().sharedPreferences.getSecureString("token")).build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        for (com.google.gson.JsonElement c : com.google.gson.JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonArray(d))
            if (c.getAsJsonObject().get("name").getAsString().equals(name)) return c.getAsJsonObject();
        return null;
    }

    private nz.co.zenlerio.components.ui.BookingButton button(String name) {
        RecyclerView list = screen.findViewById(R.id.timeTableList);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) return find(list.getChildAt(i), nz.co.zenlerio.components.ui.BookingButton.class);
        fail("no class " + name);
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { T t = find(((ViewGroup) v).getChildAt(i), type); if (t != null) return t; }
        return null;
    }

    private void confirmSheet() throws InterruptedException {
        JobTests.waitFor(() -> true);
        com.google.android.material.bottomsheet.BottomSheetDialog sheet = (com.google.android.material.bottomsheet.BottomSheetDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("SHEET " + sheet.isShowing() + " " + texts(sheet.findViewById(R.id.removeContainer)));
        sheet.findViewById(R.id.removeContainer).performClick();
        JobTests.waitFor(() -> !sheet.isShowing());
        JobTests.waitFor(() -> true);
    }

    /** The device's calendar provider: one primary calendar, and the events written to it. */
    public static class DeviceCalendar extends android.content.ContentProvider {
        final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, isPrimary INTEGER, visible INTEGER)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, dtstart INTEGER, dtend INTEGER, title TEXT, eventLocation TEXT, description TEXT, eventTimezone TEXT)");
            db.execSQL("INSERT INTO calendars VALUES (3, 1, 1)");
            return true;
        }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), columns, where, args, null, null, order);
        }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }
        @Override public int delete(android.net.Uri uri, String where, String[] args) {
            return db.delete(uri.getPathSegments().get(0), "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String w, String[] a) { return 0; }
        @Override public String getType(android.net.Uri uri) { return null; }

        List<String> events() {
            List<String> events = new ArrayList<>();
            try (android.database.Cursor c = db.rawQuery("SELECT title, eventLocation, calendar_id FROM events", null)) {
                while (c.moveToNext()) events.add(c.getString(0) + " @ " + c.getString(1) + " #" + c.getLong(2));
            }
            return events;
        }
    }

    /** The CalendarSession rows the app keeps (its Room database). */
    private static List<String> calendarSessions() {
        List<String> rows = new ArrayList<>();
        java.io.File file = JobTests.app().getDatabasePath("torlalio-db");
        if (!file.exists()) return rows;
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor c = db.rawQuery("SELECT sessionBookingId, calendarEventId FROM CalendarSession", null)) {
            while (c.moveToNext()) rows.add(c.getInt(0) + ":" + c.getLong(1));
        }
        return rows;
    }

    @Test
    public void myBookings() throws Exception {
        timetable();
        main.binding.navigationMenu.getMenu().performIdentifierAction(R.id.nav_my_booking, 0);
        JobTests.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Fragment My Booking") != null);
        androidx.fragment.app.Fragment container = main.getSupportFragmentManager().findFragmentByTag("Fragment My Booking");
        JobTests.waitFor(() -> false);
        View page = container.getView();
        System.out.println("PAGE " + texts(page));
        androidx.viewpager.widget.ViewPager pager = find(page, androidx.viewpager.widget.ViewPager.class);
        for (androidx.fragment.app.Fragment f : container.getChildFragmentManager().getFragments()) {
            RecyclerView l = find(f.getView(), RecyclerView.class);
            System.out.println("FRAG " + f.getArguments() + " vis=" + l.getVisibility() + " " + allRows(l));
        }
        pager.setCurrentItem(1);
        JobTests.waitFor(() -> false);
        for (androidx.fragment.app.Fragment f : container.getChildFragmentManager().getFragments()) {
            RecyclerView l = find(f.getView(), RecyclerView.class);
            System.out.println("FRAG " + f.getArguments() + " vis=" + l.getVisibility() + " " + allRows(l));
        }
    }

    @Test
    public void calendar() throws Exception {
        DeviceCalendar device = Robolectric.setupContentProvider(DeviceCalendar.class, android.provider.CalendarContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(JobTests.app()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR);
        timetable();
        DateTime tue = next(DateTimeConstants.TUESDAY);
        pick(tue);
        button("Morning Yoga").performClick();
        JobTests.waitFor(() -> !device.events().isEmpty() && !calendarSessions().isEmpty());
        System.out.println("EVENTS " + device.events() + " rows " + calendarSessions() + " server " + server(tue, "Morning Yoga").get("sessionBookingId"));
        button("Morning Yoga").performClick();
        confirmSheet();
        JobTests.waitFor(() -> device.events().isEmpty() && calendarSessions().isEmpty());
        System.out.println("EVENTS " + device.events() + " rows " + calendarSessions() + " state " + button("Morning Yoga").getState());
        org.robolectric.Shadows.shadowOf(JobTests.app()).denyPermissions(android.Manifest.permission.WRITE_CALENDAR);
        button("Morning Yoga").performClick();
        JobTests.waitFor(() -> button("Morning Yoga").getState() == nz.co.zenlerio.components.ui.BookingButton.StatusEnum.BOOKED_CAN_CANCEL);
        JobTests.waitFor(() -> false);
        System.out.println("EVENTS " + device.events() + " rows " + calendarSessions() + " asked " + org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void booking() throws Exception {
        timetable();
        DateTime tue = next(DateTimeConstants.TUESDAY);
        pick(tue);
        System.out.println("YOGA " + server(tue, "Morning Yoga"));
        button("Morning Yoga").performClick();
        JobTests.waitFor(() -> button("Morning Yoga").getState() != nz.co.zenlerio.components.ui.BookingButton.StatusEnum.UNBOOKED_CAN_BOOK);
        System.out.println("YOGA " + button("Morning Yoga").getState() + " " + server(tue, "Morning Yoga") + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        button("Spin").performClick();
        JobTests.waitFor(() -> button("Spin").getState() == nz.co.zenlerio.components.ui.BookingButton.StatusEnum.IN_WAITLIST);
        System.out.println("SPIN " + button("Spin").getState() + " " + server(tue, "Spin"));
        button("Spin").performClick();
        confirmSheet();
        JobTests.waitFor(() -> button("Spin").getState() == nz.co.zenlerio.components.ui.BookingButton.StatusEnum.CLASS_FULL_CAN_WAITLIST);
        System.out.println("SPIN " + button("Spin").getState() + " " + server(tue, "Spin"));
        button("Morning Yoga").performClick();
        confirmSheet();
        JobTests.waitFor(() -> button("Morning Yoga").getState() == nz.co.zenlerio.components.ui.BookingButton.StatusEnum.UNBOOKED_CAN_BOOK);
        System.out.println("YOGA " + button("Morning Yoga").getState() + " " + server(tue, "Morning Yoga"));
        button("Reformer Pilates").performClick();
        Intent next = JobTests.nextStarted();
        System.out.println("PILATES " + next + " " + (next == null ? null : next.getExtras()) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void details() throws Exception {
        timetable();
        pick(next(DateTimeConstants.TUESDAY));
        tapClass("Reformer Pilates");
        Intent intent = JobTests.nextStarted();
        System.out.println("INTENT " + intent);
        android.app.Activity details = JobTests.start(intent);
        System.out.println("DETAILS " + texts(details.getWindow().getDecorView()));
        details.findViewById(R.id.shareButton).performClick();
        Intent share = JobTests.nextStarted();
        System.out.println("SHARE " + share + " " + share.getExtras());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("SEND " + send + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void filters() throws Exception {
        timetable();
        pick(next(DateTimeConstants.TUESDAY));
        System.out.println("TUE " + rows());
        View header = main.binding.appBarBinding.appBarBinding.contentFrame;
        header.findViewById(R.id.filterButton).performClick();
        settle();
        System.out.println("DRAWER open=" + main.binding.mainDrawer.isDrawerOpen(android.view.Gravity.END) + " visible=" + main.binding.mainDrawer.isDrawerVisible(android.view.Gravity.END) + " inner vis=" + main.binding.filterDrawer.getVisibility() + " left=" + main.binding.filterDrawer.getLeft() + " w=" + main.binding.mainDrawer.getWidth()+ " footer=" + main.binding.navigationFooter.getVisibility());
        android.widget.ListView categories = main.findViewById(R.id.filterCategoryList);
        JobTests.waitFor(() -> !categories.isLayoutRequested());
        System.out.println("CATS " + allRows(categories) + " shown=" + categories.isShown());
        tapRow(categories, "Class|");
        settle();
        android.widget.ListView values = main.findViewById(R.id.filterValueList);
        JobTests.waitFor(() -> !values.isLayoutRequested());
        System.out.println("VALUES " + allRows(values) + " shown=" + values.isShown() + " title=" + texts(main.findViewById(R.id.filterSubHeader)) + " inner=" + main.binding.filterDrawer.isDrawerOpen(android.view.Gravity.END));
        tapRow(values, "Spin");
        System.out.println("VALUES " + allRows(values) + " list " + rows() + " badge " + texts(header.findViewById(R.id.filterCountBadge)));
        tapRow(values, "Morning Yoga");
        System.out.println("VALUES " + allRows(values) + " list " + rows() + " badge " + texts(header.findViewById(R.id.filterCountBadge)));
        main.findViewById(R.id.filterBackButton).performClick();
        settle();
        System.out.println("BACK inner=" + main.binding.filterDrawer.isDrawerOpen(android.view.Gravity.END));
        System.out.println("CATS " + allRows(categories) + " shown=" + categories.isShown());
        tapRow(categories, "Time");
        settle();
        tapRow(values, "Morning");
        System.out.println("VALUES " + allRows(values) + " list " + rows() + " badge " + texts(header.findViewById(R.id.filterCountBadge)));
        main.findViewById(R.id.filterSubDoneButton).performClick();
        settle();
        System.out.println("DRAWER open=" + main.binding.mainDrawer.isDrawerOpen(android.view.Gravity.END));
        header.findViewById(R.id.filterButton).performClick();
        settle();
        System.out.println("CATS " + allRows(categories) + " shown=" + categories.isShown());
        main.findViewById(R.id.filterResetButton).performClick();
        JobTests.waitFor(() -> true);
        System.out.println("CATS " + allRows(categories) + " list " + rows() + " badge " + texts(header.findViewById(R.id.filterCountBadge)));
    }

    @Test
    public void timetableShowsTheClassesOfThePickedDay() throws Exception {
        timetable();
        System.out.println("TODAY " + rows());
        RecyclerView l = screen.findViewById(R.id.timeTableList);
        System.out.println("H list=" + l.getHeight() + " count=" + l.getAdapter().getItemCount() + " child0=" + l.getChildAt(0).getHeight() + " screen=" + screen.getHeight() + " cal=" + screen.findViewById(R.id.calendar).getHeight()+ " root=" + main.getWindow().getDecorView().getHeight());
        pick(next(DateTimeConstants.MONDAY));
        System.out.println("MON " + rows());
        pick(next(DateTimeConstants.SUNDAY));
        System.out.println("SUN " + rows() + " " + texts(screen.findViewById(R.id.empty_timetable_list)));
        pick(DateTime.now().withTimeAtStartOfDay().plusDays(22));
        System.out.println("+21 " + rows() + " " + texts(screen.findViewById(R.id.empty_timetable_list)));
    }
}
