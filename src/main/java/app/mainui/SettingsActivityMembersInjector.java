package app.mainui;

import app.core.AnalyticsEvents;
import nz.co.torlalio.main.ui.SettingsActivity;

/**
 * Assigns SettingsActivity's injected fields directly; each setter replaces any earlier value.
 */
public abstract class SettingsActivityMembersInjector implements dagger.MembersInjector {

    public static void injectAnalytics(SettingsActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
