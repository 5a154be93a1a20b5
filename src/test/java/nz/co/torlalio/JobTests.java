package nz.co.torlalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import nz.co.torlalio.common.TSGSharedPreferences;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * What the job tests share: the app as a member who signed in before (token and member stored as
 * the app stores them), screens started from the intents the app sends, and waiting on the main
 * looper while the stub server answers on the network threads. Tests run in LooperMode PAUSED.
 */
public final class JobTests {
    private JobTests() {
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Signs in through the server and stores what the app stores; what's new of this version seen. */
    public static void signedIn(String email, String password, int memberId) throws Exception {
        HttpResponse<String> login = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(StubServer.BASE_URL + "V4.2/AuthenticateEmailAndPassword"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"organisationId\":7,\"emailAddress\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                .header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        TSGSharedPreferences preferences = app().sharedPreferences;
        preferences.putSecureString("token", login.headers().firstValue("Authorization").get());
        preferences.putInt("selected_member", memberId);
        try (InputStream config = app().getAssets().open("resources/whatsNew/config.json")) {
            preferences.putString("whats_new_config_version", new JSONObject(new String(config.readAllBytes())).getString("version"));
        }
    }

    /** What the server answers the signed-in member to GET {@code path} (under the API's base URL). */
    public static JSONObject serverGet(String path) throws Exception {
        return new JSONObject(serverText(path));
    }

    /** The same answer as text (for answers that are JSON arrays). */
    public static String serverText(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(StubServer.BASE_URL + path))
                .header("Authorization", app().sharedPreferences.getSecureString("token")).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Idles the main looper (and lets the network threads run) until the condition holds or 20 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs a call whose answer arrives in the live data (cleared first) and waits for it; null if none came. */
    public static <T> T answer(MutableLiveData<T> result, Runnable call) throws InterruptedException {
        result.setValue(null);
        call.run();
        waitFor(() -> result.getValue() != null);
        return result.getValue();
    }

    /** The next activity the app starts (waiting for it), or null. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent of the app names, as the system would, and waits for it to settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The text of the latest toast shown (the app's toasts show it in their own layout), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : "" + ((TextView) toast.getView().findViewById(R.id.message)).getText();
    }
}
