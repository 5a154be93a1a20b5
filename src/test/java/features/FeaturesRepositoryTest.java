/*
 * Resolves feature toggles through the FeaturesRepository that the app's component injects into a
 * ClassBookingViewModel2, against StubServer. After signing in and loading members, app validation
 * and branches, it reads toggles for two members of one account. This compares a branch's setting
 * with the configuration's value. Each isFeatureEnabled call takes an object naming the feature,
 * here a VisitsRequest, LocalStore or SharedStore.
 */
package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.booking.ClassBookingViewModel2;
import app.booking.ClassBookingViewModelFactory;
import app.core.LocalStore;
import app.core.SharedStore;
import auth.AuthViewModel;
import featureflags.VisitsRequest;

import nz.co.torlalio.App;
import nz.co.torlalio.JobTests;
import nz.co.torlalio.common.model.Status;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** Feature toggles as the DI graph joins them: the member's home branch first, then the app configuration. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeaturesRepositoryTest {

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    @Test
    public void homeBranchThenConfigurationAndOnlyDisabledTurnsOff() throws Exception {
        App app = JobTests.app();
        ClassBookingViewModel2 splash = ClassBookingViewModelFactory.create(app);
        // Injection fills the authRepository, featureToggles and branchRepository fields that the
        // test then uses.
        app.getComponent().inject(splash);
        AuthViewModel session = splash.authRepository;
        FeaturesRepository features = splash.featureToggles;

        // Riley's home branch (Botany) turns visitsInActivity off; the configuration has it on and analytics off.
        JobTests.signedIn("family@example.org", "secret2", 1004);
        session.loadToken();
        // All three loads must succeed before toggles are read, since they bring in the members,
        // the app configuration and the branches.
        assertEquals(Status.SUCCESS, JobTests.answer(session.getMembersResult(), session::loadMembers).status);
        assertEquals(Status.SUCCESS, JobTests.answer(session.getValidateAppResult(), session::validateApp).status);
        assertEquals(Status.SUCCESS, JobTests.answer(splash.branchRepository.getBranchesResult(), splash.branchRepository::loadBranches).status);

        // For visitsInActivity the branch's off outweighs the configuration's on, while
        // externalLinks and news stay on.
        assertFalse(features.isFeatureEnabled(new VisitsRequest("visitsInActivity")));
        assertFalse(features.isFeatureEnabled(new LocalStore("analytics")));
        assertTrue(features.isFeatureEnabled(new SharedStore("externalLinks")));
        assertTrue(features.isFeatureEnabled(new LocalStore("news")));

        // Jamie's home branch (Birkenhead) says nothing: the configuration's "enabled" holds.
        session.selectMember(1003);
        // Switching the selected member changes which home branch is consulted, with no data
        // reloaded.
        assertTrue(features.isFeatureEnabled(new VisitsRequest("visitsInActivity")));
    }
}
