/*
 * Static setters that each assign one injected field of a MainViewModel. Several method names
 * differ from the fields they fill: injectCacheManager sets analyticsEvents,
 * injectNotificationManager sets activitiesRepository, injectPreferences sets
 * featureOverviewManager and injectSessionStore sets whatsNewManager.
 */
package nz.co.torlalio.authentication.viewmodel;

import app.accounts.AccountsViewModel;
import app.activities.ActivitiesViewModel;
import app.core.AnalyticsEvents;
import auth.AuthViewModel;
import dagger.MembersInjector;
import features.BranchRepository;
import features.FeatureOverviewManager;
import features.FeaturesRepository;
import features.WhatsNewManager;

public abstract class MainViewModelInjector implements MembersInjector {

    public static void injectCacheManager(MainViewModel mainViewModel, AnalyticsEvents analyticsEvents) {
        mainViewModel.analyticsEvents = analyticsEvents;
    }

    public static void injectBadgeManager(MainViewModel mainViewModel, AccountsViewModel badgeManager) {
        mainViewModel.badgeManager = badgeManager;
    }

    /**
     * activitiesRepository and featureFlags are package-private in MainViewModel, so this setter
     * and injectFeatureFlags compile only because this class shares its package.
     */
    public static void injectNotificationManager(MainViewModel mainViewModel, ActivitiesViewModel activitiesRepository) {
        mainViewModel.activitiesRepository = activitiesRepository;
    }

    /**
     * Each setter only assigns, with no null check, so the last call wins.
     */
    public static void injectSessionManager(MainViewModel mainViewModel, AuthViewModel sessionManager) {
        mainViewModel.sessionManager = sessionManager;
    }

    public static void injectBranchManager(MainViewModel mainViewModel, BranchRepository branchManager) {
        mainViewModel.branchManager = branchManager;
    }

    public static void injectPreferences(MainViewModel mainViewModel, FeatureOverviewManager featureOverviewManager) {
        mainViewModel.featureOverviewManager = featureOverviewManager;
    }

    public static void injectFeatureFlags(MainViewModel mainViewModel, FeaturesRepository featureFlags) {
        mainViewModel.featureFlags = featureFlags;
    }

    public static void injectSessionStore(MainViewModel mainViewModel, WhatsNewManager whatsNewManager) {
        mainViewModel.whatsNewManager = whatsNewManager;
    }
}
