package navigation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.booking.ClassBookingViewModel2;
import app.booking.ClassBookingViewModelFactory;

import nz.co.torlalio.App;
import nz.co.torlalio.JobTests;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.ui.FeatureOverviewActivity;
import nz.co.torlalio.common.ui.WhatsNewActivity;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The screen that opens the app once a member is in: the feature overview first, then what's new, else the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NavigationHelperTest {

    private static String screen(App app, ClassBookingViewModel2 route) {
        Intent intent = NavigationHelper.createMainIntent(app, route);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunThenNewVersionThenMain() {
        App app = JobTests.app();
        ClassBookingViewModel2 route = ClassBookingViewModelFactory.create(app);
        app.getComponent().inject(route);
        TSGSharedPreferences preferences = app.sharedPreferences;

        // Nothing stored: the overview comes before what's new, which is due as well.
        assertEquals(FeatureOverviewActivity.class.getName(), screen(app, route));
        preferences.putString("whats_new_config_version", "0");
        assertEquals(WhatsNewActivity.class.getName(), screen(app, route));
        route.whatsNewManager.markAsShown();
        assertEquals(MainActivity.class.getName(), screen(app, route));
    }
}
