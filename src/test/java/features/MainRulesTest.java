package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.core.SharedStore;
import base.BaseViewModel;
import featureflags.VisitsRequest;
import navigation.NavigationHelper;

import java.util.Map;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.authentication.viewmodel.MainViewModel;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.ui.FeatureOverviewActivity;
import nz.co.torlalio.common.ui.WhatsNewActivity;
import nz.co.torlalio.main.MainJobsTest;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.server.StubServer;

/** The rules the main jobs rest on: feature toggles (home branch, then config) and the screen that opens the app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainRulesTest {

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    /** Riley's home club (Botany) has its own toggles; the config (ValidateApplication) has the rest. */
    private static MainViewModel signedInAsRiley() throws Exception {
        MainActivity main = MainJobsTest.mainScreen("family@example.org", "secret2", 1004);
        return new ViewModelProvider(main).get(MainViewModel.class);
    }

    @Test
    public void togglesReadTheHomeBranchThenTheConfig() throws Exception {
        MainViewModel main = signedInAsRiley();
        FeaturesRepository toggles = new FeaturesRepository();
        toggles.branchRepository = main.branchManager;
        toggles.session = main.sessionManager;
        Map<String, String> config = main.sessionManager.getConfigMap();
        Map<String, String> homeBranch = main.branchManager.getHomeBranch().getFeatures();

        assertFalse(toggles.isFeatureEnabled(new VisitsRequest("visitsInActivity")));
        assertTrue(toggles.isFeatureEnabled(new SharedStore("externalLinks")));
        config.put("externalLinks", "Disabled");
        assertTrue(toggles.isFeatureEnabled(new SharedStore("externalLinks")));
        config.put("externalLinks", "disabled");
        assertFalse(toggles.isFeatureEnabled(new SharedStore("externalLinks")));
        homeBranch.put("externalLinks", "enabled");
        assertTrue(toggles.isFeatureEnabled(new SharedStore("externalLinks")));
        // A feature its module doesn't list has no toggle.
        assertTrue(toggles.isFeatureEnabled(new VisitsRequest("externalLinks")));
    }

    @Test
    public void firstRunThenNewVersionThenMain() throws Exception {
        MainViewModel main = signedInAsRiley();
        BaseViewModel route = new BaseViewModel(JobTests.app()) { };
        route.whatsNewManager = main.sessionStore;
        route.featureOverviewManager = main.preferences;
        TSGSharedPreferences preferences = JobTests.app().sharedPreferences;

        preferences.removeValue("whats_new_config_version");
        assertEquals(FeatureOverviewActivity.class.getName(), NavigationHelper.createMainIntent(JobTests.app(), route).getComponent().getClassName());
        preferences.putString2("whats_new_config_version", "0");
        assertEquals(WhatsNewActivity.class.getName(), NavigationHelper.createMainIntent(JobTests.app(), route).getComponent().getClassName());
        main.sessionStore.markAsShown();
        Intent intent = NavigationHelper.createMainIntent(JobTests.app(), route);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
