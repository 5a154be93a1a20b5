/*
 * Checks the rules behind the activity tab directly. Ring percentages, goal text and the trophy
 * are driven by setting the ring view model's data by hand. Fit readings are read back per day
 * through GoogleFitHelper.readRecentBuckets. The stub server starts once for the class, and only
 * the ring test, which goes through the signed-in main screen, resets it.
 */
package activities;

import static activities.ActivityJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import activitydata.ActivitiesResult;

import app.ringprogress.RingFragment;

import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.gson.Gson;

import fitness.google.GoogleFitHelper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import nz.co.torlalio.App;
import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.fitness.FitnessData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** The rules under the activity tab: ring percentages and the trophy, Fit readings bucketed into days. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityRulesTest {
    @BeforeClass public static void startServer() { StubServer.start(); }

    @Test
    public void ringPercentageIsTruncatedAndTheTrophyShowsFromTheGoal() throws Exception {
        StubServer.reset();
        Fragment tab = ActivityJobsTest.activityTab(ActivityJobsTest.mainScreen(false));
        RingFragment thisMonth = (RingFragment) ((FragmentPagerAdapter) ((ViewPager) tab.requireView().findViewById(R.id.ringPager)).getAdapter()).getItem(1);
        // The page's own factory and scope give back the view model instance the page observes, so
        // values set on it reach the page.
        VisitsViewModel rings = ViewModelProviders.of(thisMonth, thisMonth.viewModelFactory).get(VisitsViewModel.class);
        View page = thisMonth.requireView();
        // the tab's own load first, so that it can't overwrite the values set below
        assertTrue(JobTests.waitFor(() -> rings.getSummaryLiveData().getValue() != null));

        // 199 of 200 is 99.5%, shown truncated as 99%, with no trophy because the goal isn't
        // reached.
        rings.getSummaryLiveData().setValue(month(199, 200, 3, 8));
        assertTrue(JobTests.waitFor(() -> text(page, R.id.progressTextView).equals("199")));
        assertEquals("99%", text(page, R.id.progressPercentView));
        assertEquals("200", text(page, R.id.goalTextView));
        assertEquals("of your goal", text(page, R.id.progressMessage));
        assertEquals(View.GONE, page.findViewById(R.id.trophyImage).getVisibility());

        // Reaching the goal exactly, 20 of 20, shows the trophy and message in place of the
        // percentage.
        rings.getSummaryLiveData().setValue(month(20, 20, 3, 8));
        assertTrue(JobTests.waitFor(() -> text(page, R.id.progressTextView).equals("20")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.trophyImage).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progressPercentView).getVisibility());
        assertEquals("Goal reached!", text(page, R.id.progressMessage));

        // no goal: no percentage, goal or trophy
        rings.getSummaryLiveData().setValue(month(5, 0, 3, 8));
        assertTrue(JobTests.waitFor(() -> text(page, R.id.progressTextView).equals("5")));
        // The count still shows; the message is hidden along with the goal, percentage and trophy.
        for (int id : new int[] {R.id.goalTextView, R.id.progressPercentView, R.id.trophyImage, R.id.progressMessage}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
    }

    /**
     * Builds a month through Gson, putting each goal in the yearGoal field of the primary (visits)
     * or alternate (classes) activity.
     */
    private static ActivitiesResult.RingSnapshot month(int visits, int visitsGoal, int classes, int classesGoal) {
        return new Gson().fromJson("{\"primaryActivity\":{\"visitCount\":" + visits + ",\"yearGoal\":" + visitsGoal
                + "},\"alternateActivity\":{\"visitCount\":" + classes + ",\"yearGoal\":" + classesGoal + "}}", ActivitiesResult.RingSnapshot.class);
    }

    @Test
    public void fitReadingsAreSummedIntoDaysFromTheFirstOfLastMonth() throws Exception {
        App app = JobTests.app();
        GoogleFitHelper fit = new GoogleFitHelper(app, app.sharedPreferences);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so sign-in can be requested through it on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "fit").commitNow();
        assertTrue(fit.requestSignIn(fragment));

        // Day keys count from the first of last month, which is key 0.
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1), yesterday = LocalDate.now().minusDays(1);
        ZoneId zone = ZoneId.systemDefault();
        // 100 steps at the first's midnight and 250 one millisecond before the next midnight both
        // fall on day 0, giving 350.
        HistoryClient.record(app, DataType.TYPE_STEP_COUNT_DELTA, first.atStartOfDay(zone).toInstant().toEpochMilli(), 100);
        HistoryClient.record(app, DataType.TYPE_STEP_COUNT_DELTA, first.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1, 250);
        // 7 steps exactly at the next midnight belong to day 1.
        HistoryClient.record(app, DataType.TYPE_STEP_COUNT_DELTA, first.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli(), 7);
        // 99.9 kcal at 09:00 on day 0 is read back as 99, cut and not rounded.
        HistoryClient.record(app, DataType.TYPE_CALORIES_EXPENDED, first.atStartOfDay(zone).plusHours(9).toInstant().toEpochMilli(), 99.9f);
        // 5000 steps the day before the first come before key 0 and land in no day, so day 0 stays
        // at 350.
        HistoryClient.record(app, DataType.TYPE_STEP_COUNT_DELTA, first.minusDays(1).atTime(12, 0).atZone(zone).toInstant().toEpochMilli(), 5000);
        HistoryClient.record(app, DataType.TYPE_STEP_COUNT_DELTA, yesterday.atTime(20, 0).atZone(zone).toInstant().toEpochMilli(), 4321);

        SparseArray<FitnessData>[] days = new SparseArray[1];
        // The days arrive later through the callback, hence the wait after the call returns true.
        assertTrue(fit.readRecentBuckets(data -> days[0] = data));
        assertTrue(JobTests.waitFor(() -> days[0] != null));
        // On 10 March of a non-leap year, 1 February is key 0 and yesterday, 9 March, is key 36.
        int yesterdayKey = (int) ChronoUnit.DAYS.between(first, yesterday);
        // Every day from the first through today has an entry, with readings or not: on that date
        // 36 + 2 = 38 entries, keys 0 to 37.
        assertEquals(yesterdayKey + 2, days[0].size());
        assertEquals(Integer.valueOf(350), days[0].get(0).getSteps());
        assertEquals(Integer.valueOf(99), days[0].get(0).getCalories());
        assertEquals(Integer.valueOf(7), days[0].get(1).getSteps());
        // A day with steps but no calorie reading has null calories, and day 2, with no readings
        // at all, still has an entry with null steps.
        assertNull(days[0].get(1).getCalories());
        assertNull(days[0].get(2).getSteps());
        assertEquals(Integer.valueOf(4321), days[0].get(yesterdayKey).getSteps());
    }
}
