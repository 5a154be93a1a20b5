/*
 * Drives the activity tab, the goals screen and Google Fit end to end under Robolectric with a
 * paused main looper, against a stub server. Each test builds the main screen through mainScreen
 * and opens the tab with activityTab. It feeds readings in through HistoryClient.record and
 * compares what the screens show with the stub server's own JSON. Because the looper is paused,
 * every check that depends on loading or animation goes through JobTests.waitFor instead of
 * reading the view at once.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.activities.ui.FitnessItemView;
import nz.co.torlalio.activities.ui.GoalsActivity;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.main.ui.MainActivity;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.ui.ClassDetailsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** F1–F3: the activity tab, goals and Google Fit, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityJobsTest {
    @BeforeClass public static void startServer() { StubServer.start(); }
    /**
     * Called before every test because goalsAreShownSetAndFollowedByTheRings stores new goals on
     * the server, while the other tests expect the goals 12 and 8.
     */
    @Before public void resetServer() { StubServer.reset(); }

    /** Sam's main screen (the timetable), with Google Fit connected from its banner when asked. */
    static MainActivity mainScreen(boolean connectFit) throws Exception {
        // Member id 1001 is the id that the server paths read later in the tests use.
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        // setup runs the splash screen's lifecycle, and the screen it launches is taken as the
        // next started intent and started as the main screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = JobTests.start(JobTests.nextStarted());
        // the timetable, once the branches and its classes are in
        assertTrue(JobTests.waitFor(() -> main.findViewById(R.id.timeTableListContainer) != null
                && main.findViewById(R.id.timeTableListContainer).getVisibility() == View.VISIBLE));
        // The banner shows while Fit is not connected; clicking its sign-in button connects Fit,
        // and the banner going away marks the connection as done.
        View banner = main.findViewById(R.id.googleFitSignInBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        if (connectFit) {
            main.findViewById(R.id.signInButton).performClick();
            assertTrue(JobTests.waitFor(() -> banner.getVisibility() == View.GONE));
        }
        return main;
    }

    /** The activity tab, chosen in the drawer. */
    static Fragment activityTab(MainActivity main) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.nav_activity, 0);
        // A one-slot array lets the waitFor lambda store the found fragment, because a lambda can
        // only capture effectively final locals.
        Fragment[] tab = new Fragment[1];
        // The fragment counts as ready only once its view exists, because callers read views from
        // it at once.
        assertTrue(JobTests.waitFor(() -> (tab[0] = main.getSupportFragmentManager().findFragmentByTag("Fragment Activity")) != null
                && tab[0].getView() != null));
        return tab[0];
    }

    /** Month page 0 (last month) or 1 (this month) of the tab's ring pager. */
    private static View page(Fragment tab, int position) {
        // requireView throws while a page has no view, so this is used only after activityTab has
        // waited for the tab.
        ViewPager pager = tab.requireView().findViewById(R.id.ringPager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static long millis(ZonedDateTime time) {
        return time.toInstant().toEpochMilli();
    }

    /** The daily graph's column of {@code day}, scrolled into view. */
    private static View column(Fragment tab, LocalDate day) throws InterruptedException {
        RecyclerView graph = tab.requireView().findViewById(R.id.recyclerView);
        // Graph positions count days from the first of last month: on 15 March of a non-leap year,
        // the 14 March column is position 28 + 13 = 41.
        int position = (int) ChronoUnit.DAYS.between(LocalDate.now().withDayOfMonth(1).minusMonths(1), day);
        // Scrolling first makes the list bind that column; until then
        // findViewHolderForAdapterPosition returns null, hence the wait.
        graph.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        assertTrue(JobTests.waitFor(() -> (holder[0] = graph.findViewHolderForAdapterPosition(position)) != null));
        return holder[0].itemView;
    }

    @Test
    public void activityTabShowsRingsAndDailyGraph() throws Exception {
        // Fit is connected from the banner so that the readings recorded below reach the daily
        // graph.
        MainActivity main = mainScreen(true);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ZonedDateTime noon = yesterday.atTime(12, 0).atZone(ZoneId.systemDefault());
        // Two step readings an hour apart yesterday sum to 4,500 steps. The 320.6 kcal reading
        // later shows as 320, so calories are cut, not rounded.
        HistoryClient.record(main, DataType.TYPE_STEP_COUNT_DELTA, millis(noon), 3000);
        HistoryClient.record(main, DataType.TYPE_STEP_COUNT_DELTA, millis(noon.plusHours(1)), 1500);
        HistoryClient.record(main, DataType.TYPE_CALORIES_EXPENDED, millis(noon), 320.6f);
        Fragment tab = activityTab(main);
        // Expected ring counts come from the stub server's activity record instead of fixed
        // numbers.
        JSONObject activity = JobTests.serverGet("V4/Activity/1001");
        JSONObject overview = activity.getJSONObject("overview");

        // this month's and last month's rings: visits against the goal (main), classes (small)
        String[] months = {"visits", "summary"};
        for (int i = 0; i < 2; i++) {
            View page = page(tab, i);
            JSONObject month = overview.getJSONObject(months[i]);
            int visits = month.getJSONObject("primaryActivity").getInt("visitCount");
            int classes = month.getJSONObject("alternateActivity").getInt("visitCount");
            // Both ring counts are waited for together because the pages fill in only after the
            // load.
            assertTrue(JobTests.waitFor(() -> text(page, R.id.progressTextView).equals(String.valueOf(visits))
                    && text(page, R.id.smallRingProgressTextView).equals(String.valueOf(classes))));
            // "%tB %<tY" prints the full month name and the year of one date; minusMonths(1 - i)
            // picks last month for page 0 and this month for page 1.
            assertEquals(String.format("%tB %<tY", LocalDate.now().minusMonths(1 - i)), text(page, R.id.monthTitle));
            assertEquals("Visits", text(page, R.id.mainRingTitle));
            assertEquals("12", text(page, R.id.goalTextView));
            // Integer division truncates the percentage: 7 visits against a goal of 12 give 700 /
            // 12 = 58%.
            assertEquals(visits * 100 / 12 + "%", text(page, R.id.progressPercentView));
        }

        // swap rings: classes on the main ring of both months
        View thisMonth = page(tab, 1);
        // One click on this month's small ring swaps the rings on both pages, which is why page
        // 0's title is checked too.
        thisMonth.findViewById(R.id.smallRingView).performClick();
        int classes = overview.getJSONObject("summary").getJSONObject("alternateActivity").getInt("visitCount");
        assertTrue(JobTests.waitFor(() -> text(thisMonth, R.id.progressTextView).equals(String.valueOf(classes))
                && text(thisMonth, R.id.mainRingTitle).equals("Classes") && text(page(tab, 0), R.id.mainRingTitle).equals("Classes")));
        // After the swap the main ring shows the classes goal of 8, and the small ring holds
        // visits.
        assertEquals("8", text(thisMonth, R.id.goalTextView));
        assertEquals("Visits", text(thisMonth, R.id.smallRingTitle));

        // daily graph: yesterday's visit, steps and calories; the last class day's class
        assertTrue(JobTests.waitFor(() -> text(tab.requireView(), R.id.maxSteps).equals("4,500 steps")));
        assertEquals("320 kcal", text(tab.requireView(), R.id.maxCalories));
        View day = column(tab, yesterday);
        assertEquals(View.VISIBLE, day.findViewById(R.id.visitIcon).getVisibility());
        assertEquals("4,500", text(day, R.id.stepsValue));
        assertEquals("320", text(day, R.id.caloriesValue));
        // The last key of "dailyClasses" in iteration order is taken as the day whose column must
        // show a class icon.
        Iterator<String> classDays = activity.getJSONObject("dailyClasses").keys();
        String lastClassDay = null;
        while (classDays.hasNext()) lastClassDay = classDays.next();
        assertEquals(View.VISIBLE, column(tab, LocalDate.parse(lastClassDay)).findViewById(R.id.classIcon).getVisibility());
        // Today's column is expected to show the empty-class placeholder.
        assertEquals(View.VISIBLE, column(tab, LocalDate.now()).findViewById(R.id.emptyClassView).getVisibility());

        // rings swapped back, and the tab left before their pop ends
        thisMonth.findViewById(R.id.smallRingView).performClick();
        ((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.nav_timetable, 0);
        // The paused looper is moved one second ahead so that the swap-back's pending steps run
        // while the tab is being replaced; the test then checks that the timetable returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(JobTests.waitFor(() -> main.findViewById(R.id.timeTableListContainer) != null));
    }

    /** The goals screen's row {@code row}: tapped, each of {@code refused} typed into the emptied field and refused, then {@code value} saved. */
    private static void setGoal(GoalsActivity goals, int row, String value, String... refused) throws InterruptedException {
        RecyclerView rows = goals.findViewById(R.id.activitySettingsRecyclerView);
        // Tapping the row opens its edit dialog, found through the fragment tag "dialog".
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        JobTests.waitFor(() -> goals.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) goals.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        EditText field = dialog.findViewById(nz.co.zenlerio.components.R.id.dialogEditText);
        for (String text : refused) {
            field.setText("");
            field.setText(text);
            // Each refused value must leave the save button disabled while it is in the field.
            assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        }
        field.setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row shows the new value once the save has gone through.
        assertTrue(JobTests.waitFor(() -> text(rows.findViewHolderForAdapterPosition(row).itemView, R.id.activitySettingsValue).equals(value)));
    }

    @Test
    public void goalsAreShownSetAndFollowedByTheRings() throws Exception {
        MainActivity main = mainScreen(false);
        Fragment tab = activityTab(main);
        tab.requireView().findViewById(R.id.goalsButton).performClick();
        // The goals button starts GoalsActivity; this same intent is later used to hand its result
        // back.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoalsActivity.class.getName(), intent.getComponent().getClassName());
        GoalsActivity goals = JobTests.start(intent);
        RecyclerView rows = goals.findViewById(R.id.activitySettingsRecyclerView);
        // Two rows, visits per month then classes per month, with the starting goals 12 and 8.
        assertTrue(JobTests.waitFor(() -> rows.getChildCount() == 2));
        assertEquals("Visits per month", text(rows.getChildAt(0), R.id.activitySettingsTitle));
        assertEquals("12", text(rows.getChildAt(0), R.id.activitySettingsValue));
        assertEquals("Classes per month", text(rows.getChildAt(1), R.id.activitySettingsTitle));
        assertEquals("8", text(rows.getChildAt(1), R.id.activitySettingsValue));

        // "100" is refused as a visits goal and "2" accepted.
        setGoal(goals, 0, "2", "100");
        // For classes "0" is refused, as is "99999999999", which is larger than Integer.MAX_VALUE;
        // "1" is accepted.
        setGoal(goals, 1, "1", "0", "99999999999");
        // The goals saved through the dialogs are read back from the stub server.
        JSONObject held = JobTests.serverGet("V4/ActivityGoal/1001");
        assertEquals(2, held.getInt("visitsPerMonth"));
        assertEquals(1, held.getInt("classesPerMonth"));

        // Up navigation finishes the goals screen with RESULT_OK.
        shadowOf(goals).clickMenuItem(android.R.id.home);
        assertTrue(goals.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goals).getResultCode());
        // receiveResult hands that result to the main screen so that both month rings pick up the
        // new visits goal.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(goals).getResultIntent());
        View lastMonth = page(tab, 0);
        assertTrue(JobTests.waitFor(() -> text(lastMonth, R.id.goalTextView).equals("2")));
        // With a visits goal of 2, last month's ring shows the trophy and the "Goal reached!"
        // message.
        assertEquals(View.VISIBLE, lastMonth.findViewById(R.id.trophyImage).getVisibility());
        assertEquals("Goal reached!", text(lastMonth, R.id.progressMessage));
        assertEquals("2", text(page(tab, 1), R.id.goalTextView));
    }

    @Test
    public void googleFitConnectsShowsAnEndedClassAndDisconnectsAtLogout() throws Exception {
        // Fit starts disconnected here and is connected later from Settings.
        MainActivity main = mainScreen(false);
        // the member's ended HIIT class, with readings taken during it
        JSONObject bookings = JobTests.serverGet("V4.1/SessionBookings/1001");
        JSONObject hiit = null;
        // Bookings map each day to an array of classes; the HIIT class met last in the iteration
        // is used.
        for (Iterator<String> days = bookings.keys(); days.hasNext(); ) {
            JSONArray classes = bookings.getJSONArray(days.next());
            for (int i = 0; i < classes.length(); i++) if (classes.getJSONObject(i).getString("name").equals("HIIT")) hiit = classes.getJSONObject(i);
        }
        ZonedDateTime start = ZonedDateTime.parse(hiit.getString("startDate"));
        // Readings at minutes 5, 15 and 25 give 3 × 700 = 2100 steps, 3 × 50.5 = 151.5 kcal shown
        // as 151, and heart rates 100, 120 and 140 averaging 120.
        for (int minute = 5, bpm = 100; minute <= 25; minute += 10, bpm += 20) {
            HistoryClient.record(main, DataType.TYPE_STEP_COUNT_DELTA, millis(start.plusMinutes(minute)), 700);
            HistoryClient.record(main, DataType.TYPE_CALORIES_EXPENDED, millis(start.plusMinutes(minute)), 50.5f);
            HistoryClient.record(main, DataType.TYPE_HEART_RATE_BPM, millis(start.plusMinutes(minute)), bpm);
        }
        // The 5000 steps at minute 40 stay out of the class's 2,100 steps but count for the day,
        // so the graph's top is 2100 + 5000 = 7,100.
        HistoryClient.record(main, DataType.TYPE_STEP_COUNT_DELTA, millis(start.plusMinutes(40)), 5000);

        // connected in Settings with the activity tab on screen: its daily graph takes the readings at once
        Fragment tab = activityTab(main);
        // Settings opens from the main screen; tapping its first preference row connects Fit, and
        // the screen then reports RESULT_OK.
        main.findViewById(R.id.settingsButton).performClick();
        Intent open = JobTests.nextStarted();
        Activity settings = JobTests.start(open);
        ((ViewGroup) settings.findViewById(R.id.preferenceRows)).getChildAt(0).performClick();
        assertTrue(JobTests.waitFor(() -> shadowOf(settings).getResultCode() == Activity.RESULT_OK));
        // Handing that result to the main screen makes the open tab reload, so its graph takes the
        // readings without being reopened.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(JobTests.waitFor(() -> text(tab.requireView(), R.id.maxSteps).equals("7,100 steps")));

        // its details, opened as the member's past bookings open them
        Intent details = new Intent(main, ClassDetailsActivity.class).putExtra("torlalio_class", new Gson().fromJson(hiit.toString(), TorlalioClass.class))
                .putExtra("dismiss_after_cancelling", true);
        // The class is built from the server's JSON with Gson and passed as an extra, as the past
        // bookings list passes it.
        ClassDetailsActivity classDetails = JobTests.start(details);
        Map<String, String> figures = new HashMap<>();
        // The map is refilled on every try, and the wait ends once all four rows are present and
        // none is still blank.
        assertTrue(JobTests.waitFor(() -> fitnessFigures(classDetails.getWindow().getDecorView(), figures).size() == 4
                && !figures.containsValue("")));
        assertEquals("2,100 steps", figures.get("Steps"));
        assertEquals("151 kcal", figures.get("Energy"));
        assertEquals("120 bpm", figures.get("Average heart rate"));
        assertEquals("100 to 140 bpm", figures.get("Heart rate range"));
        classDetails.finish();

        // log out: Google Fit disconnected, the login screen next
        main.findViewById(R.id.logoutButton).performClick();
        Intent next = JobTests.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out starts the login screen and signs out of Google, seen here as no last
        // signed-in account.
        assertTrue(JobTests.waitFor(() -> GoogleSignIn.getLastSignedInAccount(main) == null));
    }

    /** The class details' fitness rows, title to value. */
    private static Map<String, String> fitnessFigures(View view, Map<String, String> figures) {
        // Depth-first walk: a FitnessItemView adds its title and value and isn't searched further;
        // the children of any other ViewGroup are visited in order.
        if (view instanceof FitnessItemView) figures.put(text(view, R.id.fitnessTitle), text(view, R.id.fitnessValue));
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fitnessFigures(((ViewGroup) view).getChildAt(i), figures);
        return figures;
    }
}
