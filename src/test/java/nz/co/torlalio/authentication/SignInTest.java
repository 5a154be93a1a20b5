/*
 * Walks the sign-in flows against a stub server: email and password login, new-user and
 * forgot-password codes, choosing among several members, and logging out. After those come the
 * splash routing and server error messages the flows rest on. The helpers type into views, click,
 * and let the paused looper run through JobTests.waitFor. They also take the next started intent
 * and start it as a real screen, so each step checks which screen the app opened before using it.
 * Toasts are read after resetting ShadowToast, and stored sign-ins are prepared with
 * JobTests.signedIn.
 */
package nz.co.torlalio.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.ForgotPasswordActivity;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.ui.MemberSelectionActivity;
import nz.co.torlalio.authentication.ui.NewUserActivity;
import nz.co.torlalio.authentication.ui.SetPasswordActivity;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.authentication.ui.VerifyCodeActivity;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.ui.FeatureOverviewActivity;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A1–A4: sign-in from the app's start, against the stub server; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {

    /**
     * The server starts once for the class and is reset before each test, so each test begins from
     * the server's reset state.
     */
    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    /**
     * Resolves a string resource with its format arguments, so expected messages come from the
     * resources rather than literal text.
     */
    private static String text(int id, Object... args) { return JobTests.app().getString(id, args); }

    private static void type(Activity screen, int id, String text) { ((TextView) screen.findViewById(id)).setText(text); }

    /**
     * Prepending an empty string turns the CharSequence into a String for comparison.
     */
    private static String shown(Activity screen, int id) { return "" + ((TextView) screen.findViewById(id)).getText(); }

    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        // Waiting on an always-true condition serves only to let the work the click queued run
        // before the helper returns.
        JobTests.waitFor(() -> true);
    }

    /** Runs the user's action and returns the text of the toast the app then shows. */
    private static String toastAfter(Runnable action) throws InterruptedException {
        // After the reset, getLatestToast stays null until this action's toast appears, so an
        // earlier toast cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        JobTests.waitFor(() -> ShadowToast.getLatestToast() != null);
        return JobTests.toastText();
    }

    /** Starts the next screen the app opens, checking which one it is. */
    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        Intent next = JobTests.nextStarted();
        // Fails at once if the app opened a different screen than expected, before that screen is
        // started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return JobTests.start(next);
    }

    /** The screen the splash opens on this start. */
    private static Intent splash() throws InterruptedException {
        // The splash is built only so that it starts the next screen; the instance itself is not
        // kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return JobTests.nextStarted();
    }

    private static LoginActivity login(String email, String password) throws Exception {
        LoginActivity login = JobTests.start(new Intent(JobTests.app(), LoginActivity.class));
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, password);
        return login;
    }

    /** The code screen after asking for a new-user code, as the login screen's link leads there. */
    private static VerifyCodeActivity codeScreen(String email) throws Exception {
        NewUserActivity newUser = JobTests.start(new Intent(JobTests.app(), NewUserActivity.class));
        type(newUser, R.id.input_email, email);
        click(newUser, R.id.button_send_code);
        return next(VerifyCodeActivity.class);
    }

    @Test
    public void a1LogInWithEmailAndPassword() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        TextInputLayout emailLayout = login.findViewById(R.id.input_email_layout);
        // An empty email sets the invalid-email error on its layout.
        click(login, R.id.button_login);
        assertEquals(text(R.string.InvalidEmailErrorMessage), "" + emailLayout.getError());
        // The error is cleared by hand, so the next assertion proves that an address with no dot
        // in its domain sets it again.
        emailLayout.setError(null);
        type(login, R.id.input_email, "solo@example");
        click(login, R.id.button_login);
        assertEquals(text(R.string.InvalidEmailErrorMessage), "" + emailLayout.getError());

        type(login, R.id.input_email, "solo@example.org");
        type(login, R.id.input_password, "wrong1");
        // A valid address clears the layout's error, and the wrong password comes back as the
        // authentication toast.
        assertEquals(text(R.string.AuthenticateEmailAndPasswordErrorMessage), toastAfter(() -> login.findViewById(R.id.button_login).performClick()));
        assertNull(emailLayout.getError());

        type(login, R.id.input_password, "secret1");
        click(login, R.id.button_login);
        next(FeatureOverviewActivity.class); // a first run: the overview comes before the main screen
        // A successful login stores the token as a secure string.
        assertNotNull(JobTests.app().sharedPreferences.getSecureString("token"));

        LoginActivity again = JobTests.start(new Intent(JobTests.app(), LoginActivity.class));
        // A login screen opened afresh is prefilled with the last signed-in email.
        assertEquals("solo@example.org", shown(again, R.id.input_email));
    }

    @Test
    public void a2NewUserAndForgotPassword() throws Exception {
        LoginActivity login = JobTests.start(splash());
        click(login, R.id.link_setup_new_user);
        NewUserActivity newUser = next(NewUserActivity.class);
        type(newUser, R.id.input_email, "new@example.org");
        click(newUser, R.id.button_send_code);
        VerifyCodeActivity verify = next(VerifyCodeActivity.class);
        assertEquals(text(R.string.SetPasswordVerifyAccountInfoLabel, "new@example.org"), shown(verify, R.id.verify_code_instructions));
        // The first mail in the outbox since the reset carries the new-user trigger.
        assertEquals("SetupNewUser", StubServer.outbox().get(0).trigger);

        String code = StubServer.lastCode("new@example.org");
        // Enters whichever of two fixed codes differs from the real one, so the entry is surely
        // wrong; a wrong code empties the field.
        type(verify, R.id.code_entry, code.equals("000000") ? "111111" : "000000");
        assertTrue(JobTests.waitFor(() -> shown(verify, R.id.code_entry).isEmpty()));
        // Resend shows the code-sent toast and adds a second mail to the outbox.
        assertEquals(text(R.string.CodeSentMessage), toastAfter(() -> verify.findViewById(R.id.link_resend_code).performClick()));
        assertEquals(2, StubServer.outbox().size());
        // Enters the code the server last issued for the address, the one from the resent mail.
        type(verify, R.id.code_entry, StubServer.lastCode("new@example.org"));

        SetPasswordActivity setPassword = next(SetPasswordActivity.class);
        Runnable save = () -> setPassword.findViewById(R.id.button_save_password).performClick();
        // A three-letter first password gets the too-short message although the two entries also
        // differ, so length is checked before matching.
        type(setPassword, R.id.input_password1, "abc");
        type(setPassword, R.id.input_password2, "abcdef");
        assertEquals(text(R.string.PasswordTooShortErrorMessage), toastAfter(save));
        type(setPassword, R.id.input_password1, "newpass1");
        type(setPassword, R.id.input_password2, "newpass2");
        assertEquals(text(R.string.PasswordMismatchErrorMessage), toastAfter(save));
        type(setPassword, R.id.input_password2, "newpass1");
        save.run();
        // Saving the password goes back through the splash, which sends this member on to the
        // terms.
        next(SplashActivity.class);
        next(TermsAndConditionsActivity.class); // signed in; this member hasn't accepted the terms

        // The forgot-password flow starts from a fresh login screen and ends on the same code
        // screen with its own instructions.
        click(JobTests.start(new Intent(JobTests.app(), LoginActivity.class)), R.id.link_forgot_password);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.input_email, "solo@example.org");
        click(forgot, R.id.button_send_code);
        VerifyCodeActivity reset = next(VerifyCodeActivity.class);
        assertEquals(text(R.string.ForgotPasswordVerifyAccountInfoLabel, "solo@example.org"), shown(reset, R.id.verify_code_instructions));
        List<StubServer.Mail> outbox = StubServer.outbox();
        // The reset mail is the last in the outbox, after this test's new-user mails.
        assertEquals("ForgotPassword", outbox.get(outbox.size() - 1).trigger);
    }

    @Test
    public void a3ChooseOneOfSeveralMembers() throws Exception {
        JobTests.signedIn("solo@example.org", "secret1", 1001); // what's new of this version seen before
        // Clearing the session leaves the earlier start's stored state, so this login goes
        // straight to member selection with no first-run screen.
        JobTests.app().appState.clearSession();
        click(login("family@example.org", "secret2"), R.id.button_login);
        MemberSelectionActivity selection = next(MemberSelectionActivity.class);
        ListView list = selection.findViewById(R.id.members_list);
        // The family login has three members; row 1 is the one picked below.
        assertEquals(3, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("Jamie Family", "" + ((TextView) row.findViewById(R.id.memberName)).getText());
        // Clicking row 1 selects Jamie Family, whose name the main screen then shows.
        list.performItemClick(row, 1, 1);
        MainActivity main = next(MainActivity.class);
        JobTests.waitFor(() -> !shown(main, R.id.selected_member_full_name).isEmpty()); // filled once the branches are in
        assertEquals("Jamie Family", shown(main, R.id.selected_member_full_name));
    }

    @Test
    public void a4LogOutFromTheDrawerAndOn401() throws Exception {
        TSGSharedPreferences preferences = JobTests.app().sharedPreferences;
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        MainActivity main = JobTests.start(splash());
        click(main, R.id.logoutButton);
        next(LoginActivity.class);
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(JobTests.app());
        // Logging out removes the token, its IV and the selected member from the stored
        // preferences.
        assertFalse(stored.contains("token") || stored.contains("cipher_iv_token") || stored.contains("selected_member"));

        JobTests.signedIn("solo@example.org", "secret1", 1001);
        // With a token the stub server rejects, the splash logs out: it opens login, and both the
        // token and the selected member are gone.
        preferences.putSecureString("token", "expired-token");
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
        assertNull(preferences.getSecureString("token"));
        assertEquals(-1, preferences.getInt("selected_member", -1));
    }

    @Test
    public void splashRoutesByMemberAndTerms() throws Exception {
        TSGSharedPreferences preferences = JobTests.app().sharedPreferences;
        JobTests.signedIn("terms@example.org", "secret3", 1007);
        // A member who hasn't accepted the terms is sent to them from the splash.
        assertEquals(TermsAndConditionsActivity.class.getName(), splash().getComponent().getClassName());

        JobTests.signedIn("family@example.org", "secret2", 1001); // another login's member
        // A stored member id that isn't one of this login's members sends the user to choose, and
        // the stored selection is cleared.
        assertEquals(MemberSelectionActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals(-1, preferences.getInt("selected_member", -1));

        JobTests.signedIn("solo@example.org", "secret1", 1001);
        preferences.removeValue("selected_member"); // a sole member is chosen for the user
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
        // The splash stores the sole member's id, 1001.
        assertEquals(1001, preferences.getInt("selected_member", -1));
    }

    @Test
    public void serverErrorsMapToTheirMessages() throws Exception {
        // An unknown address gets the same toast as a wrong password.
        LoginActivity unknown = login("nobody@example.org", "secret1");
        assertEquals(text(R.string.AuthenticateEmailAndPasswordErrorMessage), toastAfter(() -> unknown.findViewById(R.id.button_login).performClick()));
        LoginActivity locked = login("locked@example.org", "secret4");
        click(locked, R.id.button_login);
        // A locked account shows a dialog tagged popup_dialog instead of a toast.
        JobTests.waitFor(() -> locked.getSupportFragmentManager().findFragmentByTag("popup_dialog") != null);
        DialogFragment popup = (DialogFragment) locked.getSupportFragmentManager().findFragmentByTag("popup_dialog");
        assertEquals(text(R.string.AuthenticateEmailAndPasswordAccountLockedMessage),
                "" + ((TextView) popup.getDialog().findViewById(android.R.id.message)).getText());

        VerifyCodeActivity expired = codeScreen("new@example.org");
        // Expiring the codes after the mail is sent makes the right code fail with the expired
        // message and close the code screen.
        StubServer.expireCodes();
        assertEquals(text(R.string.AndroidCodeExpiredErrorMessage), toastAfter(() -> type(expired, R.id.code_entry, StubServer.lastCode("new@example.org"))));
        assertTrue(expired.isFinishing());

        VerifyCodeActivity guessed = codeScreen("new@example.org");
        String wrong = StubServer.lastCode("new@example.org").equals("000000") ? "111111" : "000000";
        // Two wrong codes each empty the field; the third ends in the max-attempts toast and
        // closes the screen.
        for (int i = 0; i < 2; i++) {
            type(guessed, R.id.code_entry, wrong);
            assertTrue(JobTests.waitFor(() -> shown(guessed, R.id.code_entry).isEmpty()));
        }
        assertEquals(text(R.string.MaxAttemptsErrorMessage), toastAfter(() -> type(guessed, R.id.code_entry, wrong)));
        assertTrue(guessed.isFinishing());
    }
}
