/*
 * Runs the main screen's jobs end to end against the stub server. Each test starts from a stored
 * sign-in and the splash, so routing is checked along the way. The mainScreen helper waits until
 * the timetable fragment holds classes before a test acts. Other helpers search view trees for
 * text, page through onboarding pagers, and resolve share links through the manifest. A shadow of
 * TaskStackBuilder feeds its intents into the recorded started activities, so a link that builds a
 * back stack can be followed with JobTests.nextStarted.
 */
package nz.co.torlalio.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.viewmodel.MainViewModel;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;
import nz.co.torlalio.main.ui.BranchSelectionActivity;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;

import stubs.server.StubServer;

/** Jobs M1–M8 and S2: the main screen, its drawer and the common screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = MainJobsTest.RecordedTaskStack.class)
public class MainJobsTest {

    /**
     * Robolectric records the activities an Activity starts, but not a TaskStackBuilder's (they go
     * through Context.startActivitiesAsUser): its intents are handed to the source activity's
     * startActivities, which Robolectric records in order, as the system would start them.
     */
    @Implements(android.app.TaskStackBuilder.class)
    public static class RecordedTaskStack {
        /**
         * The shadowed builder itself, read for its intents and, by reflection, for its source
         * context.
         */
        @RealObject android.app.TaskStackBuilder stack;

        /**
         * Hands the stack to the source context's startActivities; the cast means the builder must
         * have been created from an Activity.
         */
        @Implementation
        protected int startActivities(android.os.Bundle options, android.os.UserHandle user) {
            ((android.app.Activity) org.robolectric.util.ReflectionHelpers.getField(stack, "mSourceContext")).startActivities(stack.getIntents(), options);
            return 0;
        }
    }

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    /** Signed in as the member, from the splash to the main screen showing the timetable's classes. */
    private static MainActivity mainScreen(String email, String password, int memberId) throws Exception {
        JobTests.signedIn(email, password, memberId);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = JobTests.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = JobTests.start(next);
        // Waits for both the fragment and at least one class, so a test never acts on an empty
        // timetable.
        assertTrue(JobTests.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable") != null && !timetableBranches(main).isEmpty()));
        return main;
    }

    @Test
    public void drawerOpensEachScreenAndShowsBadges() throws Exception {
        MainActivity main = mainScreen("family@example.org", "secret2", 1002);
        // The badges sit in the action views of the drawer's menu items, not in the main layout.
        TextView overdue = main.binding.navigationMenu.getMenu().findItem(R.id.nav_my_account).getActionView().findViewById(R.id.menuOverdueBadge);
        TextView unset = main.binding.navigationMenu.getMenu().findItem(R.id.nav_activity).getActionView().findViewById(R.id.menuActivityBadge);
        // Both badges become visible once the member's data arrives; for member 1002 the overdue
        // badge shows 1 and the activity badge 2.
        assertTrue(JobTests.waitFor(() -> overdue.getVisibility() == View.VISIBLE && unset.getVisibility() == View.VISIBLE));
        assertEquals("1", overdue.getText().toString());
        assertEquals("2", unset.getText().toString());

        // The three arrays line up by index: a menu item, the fragment it must show, and the title
        // it sets.
        String[] titles = {"My bookings", "My account", "Activity", "Timetable"};
        int[] items = {R.id.nav_my_booking, R.id.nav_my_account, R.id.nav_activity, R.id.nav_timetable};
        Class<?>[] screens = {booking.MyBookingFragment.class, memberships.MembershipsFragment.class,
                activities.ActivitiesFragment.class, nz.co.torlalio.schedule.ui.TimetableFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.binding.navigationMenu.getMenu().performIdentifierAction(items[i], 0);
            Class<?> screen = screens[i];
            assertTrue(screen.getName(), JobTests.waitFor(() -> {
                androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
                // The fragment counts only when it is the right class, resumed and visible, not
                // merely added.
                return shown != null && shown.getClass() == screen && shown.isResumed() && shown.getView().isShown();
            }));
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.main_navigation_title)).getText().toString());
        }

        // Logging out from the drawer opens login and clears the token.
        main.findViewById(R.id.logoutButton).performClick();
        assertEquals(LoginActivity.class.getName(), JobTests.nextStarted().getComponent().getClassName());
        assertNull(JobTests.app().sharedPreferences.getSecureString("token"));
    }

    /**
     * Collects the branch ids of the classes in the timetable fragment's view model into a set, so
     * repeated ids collapse to one.
     */
    private static java.util.Set<Integer> timetableBranches(MainActivity main) {
        androidx.fragment.app.Fragment timetable = main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable");
        java.util.Set<Integer> branches = new java.util.HashSet<>();
        app.timetable2.TimetableViewModel classList = new androidx.lifecycle.ViewModelProvider(timetable).get(app.timetable2.TimetableViewModel.class);
        // The seed runs no class on Sundays: then the list shows Monday, as a tap on the calendar would.
        if (org.joda.time.DateTime.now().getDayOfWeek() == 7) classList.selectDate(org.joda.time.DateTime.now().withTimeAtStartOfDay().plusDays(1));
        Object classes = classList.getClassesLive().getValue();
        // A list that is still null gives an empty set, so the caller's wait keeps polling.
        if (classes != null) for (Object c : (java.util.List<?>) classes) branches.add(((nz.co.torlalio.schedule.model.TorlalioClass) c).getBranchId());
        return branches;
    }

    @Test
    public void branchSelectionFromTheTimetable() throws Exception {
        MainActivity main = mainScreen("solo@example.org", "secret1", 1001);
        TextView header = main.findViewById(R.id.navigation_branch_name);
        // Member 1001 starts at Albany, whose classes all carry branch id 101.
        assertEquals("Albany", header.getText().toString());
        assertEquals(java.util.Collections.singleton(101), timetableBranches(main));
        // Petone, then Petone again: the second pick changes nothing.
        for (int result : new int[] {android.app.Activity.RESULT_OK, android.app.Activity.RESULT_CANCELED}) {
            // The first pass expects RESULT_OK and the second RESULT_CANCELED, since picking
            // Petone again is returned as a cancel.
            header.performClick();
            Intent open = JobTests.nextStarted();
            BranchSelectionActivity selection = JobTests.start(open);
            android.widget.ListView list = selection.findViewById(R.id.branches_list);
            // All 27 branches are listed before the search narrows them.
            assertEquals(27, list.getAdapter().getCount());
            android.widget.SearchView search = (android.widget.SearchView) ((androidx.appcompat.widget.Toolbar) selection.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
            // The query matches public names; pet leaves only Petone.
            search.setQuery("pet", false);
            assertTrue(JobTests.waitFor(() -> list.getAdapter().getCount() == 1));
            assertEquals("Petone", ((nz.co.torlalio.common.model.Branch) list.getAdapter().getItem(0)).getPublicName());
            shadowOf(list).performItemClick(0);
            assertTrue(selection.isFinishing());
            assertEquals(result, shadowOf(selection).getResultCode());
            // Robolectric doesn't deliver the result to the main screen, so it is handed over by
            // hand.
            shadowOf(main).receiveResult(open, result, null);
            assertEquals("Petone", header.getText().toString());
            // The timetable reloads to Petone's classes, branch id 121.
            assertTrue(JobTests.waitFor(() -> timetableBranches(main).equals(java.util.Collections.singleton(121))));
        }
        // Branches loaded again hand their result on once (the count starts after the value observeForever hands on).
        MainViewModel model = new androidx.lifecycle.ViewModelProvider(main).get(MainViewModel.class);
        int[] published = {0};
        // observeForever hands on the current value at once, so the counter is reset after it and
        // counts only what loadBranches publishes.
        model.getBranchResult().observeForever(result -> published[0]++);
        published[0] = 0;
        model.loadBranches();
        assertEquals(1, published[0]);
    }

    /**
     * Reads one text field of a settings row, chosen by its child position in preferenceRows.
     */
    private static String row(android.app.Activity screen, int position, int field) {
        android.view.ViewGroup rows = screen.findViewById(R.id.preferenceRows);
        return ((TextView) rows.getChildAt(position).findViewById(field)).getText().toString();
    }

    @Test
    public void settingsFromTheDrawer() throws Exception {
        MainActivity main = mainScreen("solo@example.org", "secret1", 1001);
        main.findViewById(R.id.settingsButton).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // Settings is started for a result with request code 3.
        assertEquals(3, open.requestCode);
        android.app.Activity settings = JobTests.start(open.intent);
        assertEquals("Google Fit", row(settings, 0, R.id.activitySettingsTitle));
        assertEquals("Not connected", row(settings, 0, R.id.activitySettingsValue));
        assertEquals("Help", row(settings, 1, R.id.activitySettingsTitle));
        assertEquals("Terms and conditions", row(settings, 2, R.id.activitySettingsTitle));
        assertEquals("Version", row(settings, 3, R.id.activitySettingsTitle));
        android.view.ViewGroup rows = settings.findViewById(R.id.preferenceRows);
        // Tapping the Google Fit row connects it and sets RESULT_OK; tapping it again disconnects.
        rows.getChildAt(0).performClick();
        assertTrue(JobTests.waitFor(() -> "Connected".equals(row(settings, 0, R.id.activitySettingsValue))));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(settings).getResultCode());
        rows.getChildAt(0).performClick();
        assertTrue(JobTests.waitFor(() -> "Not connected".equals(row(settings, 0, R.id.activitySettingsValue))));
        // The Help row opens the branch info screen, and the terms row opens the terms.
        rows.getChildAt(1).performClick();
        assertEquals(nz.co.torlalio.common.ui.BranchInfoActivity.class.getName(), JobTests.nextStarted().getComponent().getClassName());
        rows.getChildAt(2).performClick();
        android.app.Activity terms = JobTests.start(JobTests.nextStarted());
        assertTrue(JobTests.waitFor(() -> ((TextView) terms.findViewById(R.id.terms)).getText().toString().contains("follow the club rules")));
        // Opened from settings, the terms show without the accept and decline controls.
        assertEquals(View.GONE, terms.findViewById(R.id.acceptance_container).getVisibility());
    }

    @Test
    public void branchInfoOpensDialerMailAndMap() throws Exception {
        MainActivity main = mainScreen("solo@example.org", "secret1", 1001);
        // Started directly from the main screen, it shows the member's branch, Albany.
        android.app.Activity info = JobTests.start(new Intent(main, nz.co.torlalio.common.ui.BranchInfoActivity.class));
        assertEquals("Albany", ((TextView) info.findViewById(R.id.branch_name)).getText().toString());
        assertEquals("03 555 0101", ((TextView) info.findViewById(R.id.phone_value)).getText().toString());
        int[] rows = {R.id.phoneSection, R.id.emailSection, R.id.addressSection};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW};
        // Each row sends its own intent: dial the number, mail the address, or a geo search whose
        // query keeps the newline between street and suburb.
        String[] uris = {"tel:03 555 0101", "mailto:albany@example.org", "geo:0,0?q=10 Example Street\nAlbany"};
        for (int i = 0; i < rows.length; i++) {
            info.findViewById(rows[i]).performClick();
            Intent sent = JobTests.nextStarted();
            assertEquals(actions[i], sent.getAction());
            assertEquals(uris[i], sent.getData().toString());
        }
    }

    @Test
    public void externalLinksFromTheConfig() throws Exception {
        MainActivity main = mainScreen("solo@example.org", "secret1", 1001);
        View button = main.findViewById(R.id.externalLinksButton);
        // The config's two links fill the list; the first, Club news, opens its URL in a view
        // intent.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        android.app.Activity links = JobTests.start(JobTests.nextStarted());
        androidx.recyclerview.widget.RecyclerView list = links.findViewById(R.id.linksRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Club news", ((TextView) first.findViewById(R.id.linkTitle)).getText().toString());
        first.performClick();
        Intent sent = JobTests.nextStarted();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://example.org/news", sent.getDataString());
    }

    /** Runs the splash as a stored sign-in of the member, and starts the screen it opens. */
    private static android.app.Activity fromSplash(Class<?> expected) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = JobTests.nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return JobTests.start(next);
    }

    @Test
    public void termsDeclinedThenAccepted() throws Exception {
        JobTests.signedIn("terms@example.org", "secret3", 1007);
        android.app.Activity terms = fromSplash(TermsAndConditionsActivity.class);
        assertTrue(JobTests.waitFor(() -> ((TextView) terms.findViewById(R.id.terms)).getText().toString().contains("follow the club rules")));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.acceptance_container).getVisibility());
        // Declining logs out: login opens and the token is removed.
        terms.findViewById(R.id.disagree_button).performClick();
        assertEquals(LoginActivity.class.getName(), JobTests.nextStarted().getComponent().getClassName());
        assertNull(JobTests.app().sharedPreferences.getSecureString("token"));

        // Signing in again shows the terms once more, because they were declined.
        JobTests.signedIn("terms@example.org", "secret3", 1007);
        android.app.Activity again = fromSplash(TermsAndConditionsActivity.class);
        assertTrue(JobTests.waitFor(() -> again.findViewById(R.id.agree_button).isShown()));
        // Agreeing goes to the main screen, and the later splash goes there directly, so the
        // acceptance was stored.
        again.findViewById(R.id.agree_button).performClick();
        assertEquals(MainActivity.class.getName(), JobTests.nextStarted().getComponent().getClassName());
        fromSplash(MainActivity.class);
    }

    /** The title of the page the pager has selected (its scroll runs only when drawn). */
    private static String shownTitle(androidx.viewpager.widget.ViewPager pager) {
        // A page is on screen when its left edge equals the current index times the pager's width;
        // for example, page 2 sits at 2 × width.
        for (int c = 0; c < pager.getChildCount(); c++)
            if (pager.getChildAt(c).getLeft() == pager.getCurrentItem() * pager.getWidth()) return ((TextView) pager.getChildAt(c).findViewById(R.id.tv_title)).getText().toString();
        // Returns null when no child sits there yet, so a waiting caller keeps polling.
        return null;
    }

    /** Pages through the pager with Next, checking each page's title, until Done; returns the next screen. */
    private static Intent pageThrough(android.app.Activity screen, String... titles) throws Exception {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        android.widget.Button right = screen.findViewById(R.id.right);
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            assertTrue(title, JobTests.waitFor(() -> title.equals(shownTitle(pager))));
            // The right button reads Next on every page but the last, where it reads Done; its
            // last click finishes the screen.
            assertEquals(i == titles.length - 1 ? "Done" : "Next", right.getText().toString());
            right.performClick();
        }
        assertTrue(screen.isFinishing());
        return JobTests.nextStarted();
    }

    @Test
    public void whatsNewOnceForANewVersion() throws Exception {
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        // With a stored config version of 0 the splash shows what's new; after it, a second splash
        // goes straight to main.
        JobTests.app().sharedPreferences.putString("whats_new_config_version", "0");
        Intent next = pageThrough(fromSplash(nz.co.torlalio.common.ui.WhatsNewActivity.class), "Activity goals", "Visit passes");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        fromSplash(MainActivity.class);
    }

    @Test
    public void featureOverviewOnTheFirstRunOnly() throws Exception {
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        // With no stored version at all the longer feature overview shows instead, and only on
        // that first run.
        JobTests.app().sharedPreferences.removeValue("whats_new_config_version");
        Intent next = pageThrough(fromSplash(nz.co.torlalio.common.ui.FeatureOverviewActivity.class), "Timetable", "My bookings", "My account", "Activity");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        fromSplash(MainActivity.class);
    }

    /** True when a TextView of the screen shows the text. */
    private static boolean shows(View view, String text) {
        // Searches the view tree depth first and returns at the first exact text match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Opens a share link as the system would: the manifest picks the screen. */
    private static androidx.fragment.app.FragmentActivity openLink(String path) throws Exception {
        // Only the path varies, and the manifest's intent filter decides which activity handles
        // these share links.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://members.example.org/share/" + path));
        // The best match for the link is set as the intent's explicit class, so the start goes to
        // exactly that activity.
        android.content.pm.ResolveInfo found = JobTests.app().getPackageManager().resolveActivity(link, 0);
        return JobTests.start(link.setClassName(found.activityInfo.packageName, found.activityInfo.name));
    }

    @Test
    public void shareLinkOpensTheClass() throws Exception {
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        // Fetches member 1001's timetable at branch 102 from the stub server and takes the first
        // session under the first key the object yields.
        org.json.JSONObject firstDay = JobTests.serverGet("V4.1/Timetable/102/1001");
        org.json.JSONObject session = firstDay.getJSONArray(firstDay.keys().next()).getJSONObject(0);

        openLink("102/" + session.getInt("sessionId"));
        // The link starts two screens, and nextStarted yields the details intent before the main
        // one, which carries the class in its torlalio_class extra.
        Intent details = JobTests.nextStarted(), home = JobTests.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(session.getInt("sessionId"), ((nz.co.torlalio.schedule.model.TorlalioClass) home.getSerializableExtra("torlalio_class")).getSessionId());
        assertEquals(nz.co.torlalio.schedule.ui.ClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Main is started first, beneath the details screen, which must then show the session's
        // name somewhere in its view tree.
        JobTests.start(home);
        android.app.Activity shown = JobTests.start(details);
        assertTrue(JobTests.waitFor(() -> shows(shown.getWindow().getDecorView(), session.optString("name"))));

        // An unknown branch: its error, and OK closes the link; an unknown class: its error, and OK opens the main screen.
        String[][] unknown = {{"999/" + session.getInt("sessionId"), "dialog_error", "This branch could not be found.", null},
                {"102/5", "dialog_session_detail", "This class could not be found.", MainActivity.class.getName()}};
        // Each row holds the link path, the error dialog's tag, its message, and the screen OK
        // should open, or null for none.
        for (String[] link : unknown) {
            androidx.fragment.app.FragmentActivity screen = openLink(link[0]);
            assertTrue(link[0], JobTests.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(link[1]) != null));
            androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(link[1])).getDialog();
            assertEquals(link[2], ((TextView) error.findViewById(android.R.id.message)).getText().toString());
            error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            JobTests.waitFor(() -> screen.isFinishing());
            assertTrue(screen.isFinishing());
            // Read from the application's shadow, so a null means OK started no further screen.
            Intent next = shadowOf(JobTests.app()).getNextStartedActivity();
            assertEquals(link[3], next == null ? null : next.getComponent().getClassName());
        }
    }
}
