/*
 * Writes ActivitiesFragment's four injected fields through static setters: the view-model factory,
 * a Toast, the analytics events and the GoogleFitHelper. Each setter is a plain field assignment
 * with no null check. A later call overwrites an earlier one, and a field stays unset until its
 * setter runs.
 */
package app.goals;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import activities.ActivitiesFragment;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import fitness.google.GoogleFitHelper;

/**
 * Static setters for the activity tab's injected fields.
 */
public abstract class TabFragmentMembersInjector implements MembersInjector<ActivitiesFragment> {

    public static void injectViewModelFactory(ActivitiesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(ActivitiesFragment instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(ActivitiesFragment instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

    public static void injectGoogleFitHelper(ActivitiesFragment instance, GoogleFitHelper googleFitHelper) {
        instance.googleFitHelper = googleFitHelper;
    }
}
