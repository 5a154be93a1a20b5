package nz.co.torlalio.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** Jobs M1–M8 and S2: the main screen, its drawer and the common screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainJobsTest {

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    private static MainActivity mainScreen(String email, String password, int memberId) throws Exception {
        JobTests.signedIn(email, password, memberId);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = JobTests.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = JobTests.start(next);
        assertTrue(JobTests.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Fragment Timetable") != null));
        return main;
    }

    @Test
    public void drawerOpensEachScreenAndShowsBadges() throws Exception {
        MainActivity main = mainScreen("family@example.org", "secret2", 1002);
        TextView overdue = main.binding.navigationMenu.getMenu().findItem(R.id.nav_my_account).getActionView().findViewById(R.id.menuOverdueBadge);
        TextView unset = main.binding.navigationMenu.getMenu().findItem(R.id.nav_activity).getActionView().findViewById(R.id.menuActivityBadge);
        assertTrue(JobTests.waitFor(() -> overdue.getVisibility() == View.VISIBLE && unset.getVisibility() == View.VISIBLE));
        assertEquals("1", overdue.getText().toString());
        assertEquals("2", unset.getText().toString());

        int[] items = {R.id.nav_my_booking, R.id.nav_my_account, R.id.nav_activity, R.id.nav_timetable};
        Class<?>[] screens = {booking.MyBookingFragment.class, memberships.MembershipsFragment.class,
                activities.ActivitiesFragment.class, nz.co.torlalio.schedule.ui.TimetableFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.binding.navigationMenu.getMenu().performIdentifierAction(items[i], 0);
            Class<?> screen = screens[i];
            assertTrue(screen.getName(), JobTests.waitFor(() -> {
                androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
                return shown != null && shown.getClass() == screen && shown.isResumed() && shown.getView().isShown();
            }));
        }
    }
}
