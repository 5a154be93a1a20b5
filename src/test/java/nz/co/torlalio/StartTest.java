package nz.co.torlalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.main.ui.MainActivity;

import org.json.JSONObject;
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
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void freshInstallGoesToLogin() throws Exception {
        Intent next = runSplash(new SplashActivity[1]);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesToTheMainScreen() throws Exception {
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(StubServer.BASE_URL + "V4.2/AuthenticateEmailAndPassword"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"organisationId\":7,\"emailAddress\":\"solo@example.org\",\"password\":\"secret1\"}"))
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        App app = (App) RuntimeEnvironment.getApplication();
        TSGSharedPreferences preferences = app.sharedPreferences;
        preferences.putSecureString("token", login.headers().firstValue("Authorization").get());
        preferences.putInt2("selected_member", 1001);
        // What's New of this version already seen: the feature overview and What's New are skipped.
        try (InputStream config = app.getAssets().open("resources/whatsNew/config.json")) {
            preferences.putString2("whats_new_config_version", new JSONObject(new String(config.readAllBytes())).getString("version"));
        }
        Intent next = runSplash(new SplashActivity[1]);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void obsoleteVersionShowsTheDialogAndStays() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SplashActivity[] splash = new SplashActivity[1];
        assertNull(runSplash(splash));
        DialogFragment dialog = (DialogFragment) splash[0].getSupportFragmentManager().findFragmentByTag("popup_dialog");
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());
        assertFalse(splash[0].isFinishing());
    }
}
