/*
 * Static setters fill PreferencesFragment's GoogleFitHelper and analytics fields by direct
 * assignment, with no null check. The fragment sees each value only after its setter has run.
 */
package app.mainui;

import app.core.AnalyticsEvents;
import fitness.google.GoogleFitHelper;
import settings.PreferencesFragment;

/**
 * Assigns PreferencesFragment's injected fields directly; each setter replaces any earlier value.
 */
public abstract class HolderActivityMembersInjector implements dagger.MembersInjector {

    public static void injectGoogleFitHelper(PreferencesFragment instance, GoogleFitHelper googleFitHelper) {
        instance.googleFitHelper = googleFitHelper;
    }

    public static void injectAnalytics(PreferencesFragment instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }
}
