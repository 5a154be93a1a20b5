/*
 * Logs in through the app's AuthViewModel against StubServer, which is started once for the class
 * and reset before each test. Each request's result is read through JobTests.answer, together with
 * the LiveData it posts to. A wrong password yields a 401 and stores no token. The right password
 * stores a token and loads three members. After the server is reset, the stored token is refused
 * with 401.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** The app's own AuthViewModel (the DI graph's session) against the stub server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuthViewModelLoginTest {

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    @Test
    public void loginStoresTheTokenAndTheServerChecksIt() throws Exception {
        AuthViewModel auth = JobTests.app().appState;

        ApiResult wrong = JobTests.answer(auth.getLoginResult(), () -> auth.login("family@example.org", "wrong2"));
        assertEquals(Status.ERROR, wrong.status);
        assertEquals(401, wrong.code);
        assertNull(auth.preferences.getSecureString("token"));

        ApiResult right = JobTests.answer(auth.getLoginResult(), () -> auth.login("family@example.org", "secret2"));
        assertEquals(Status.SUCCESS, right.status);
        ArrayList<Member> members = auth.getMembers();
        // The stub account holds three members; the first is expected to have branch id 102.
        assertEquals(3, members.size());
        assertEquals("Alex Family", members.get(0).getFullName());
        assertEquals(102, members.get(0).getBranchId());
        assertNotNull(auth.preferences.getSecureString("token"));

        // A token the server no longer knows (its state was reset) is refused.
        StubServer.reset();
        // The token saved by the successful login is loaded again and then sent with loadMembers
        // to a server whose state no longer has it.
        auth.loadToken();
        ApiResult stale = JobTests.answer(auth.getMembersResult(), auth::loadMembers);
        assertEquals(401, stale.code);
    }
}
