/*
 * Drives SplashActivity under Robolectric with a paused main looper against the stub server, and
 * checks what the splash does next in three cases. A fresh install goes to login, a stored sign-in
 * goes to the main screen, and a replaced version name leaves the splash showing a dialog. The
 * server starts once per class and is reset before each test so one test's data cannot reach the
 * next. runSplash hands back the activity through a one-element array, so the caller can still
 * inspect it when no intent comes.
 */
package nz.co.torlalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** S1: the app's start from the launcher, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    /** Runs the splash until it starts another screen (or 8 s pass); returns that intent. */
    private static Intent runSplash(SplashActivity[] splash) throws InterruptedException {
        // setup() runs create, start and resume, so the splash begins its work at once.
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextStarted keeps idling the main looper until an intent appears or the wait runs out,
        // and then returns null.
        return JobTests.nextStarted();
    }

    @Test
    public void freshInstallGoesToLogin() throws Exception {
        Intent next = runSplash(new SplashActivity[1]);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesToTheMainScreen() throws Exception {
        // The stored token must exist before the splash is built, since the splash reads it on
        // start.
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        Intent next = runSplash(new SplashActivity[1]);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void obsoleteVersionShowsTheDialogAndStays() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The version name the package manager reports is replaced before the splash reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SplashActivity[] splash = new SplashActivity[1];
        // No next screen is started, so the wait ends with null.
        assertNull(runSplash(splash));
        DialogFragment dialog = (DialogFragment) splash[0].getSupportFragmentManager().findFragmentByTag("popup_dialog");
        assertNotNull(dialog);
        // A dialog that cannot be cancelled cannot be dismissed by back or an outside tap.
        assertFalse(dialog.isCancelable());
        assertFalse(splash[0].isFinishing());
    }
}
