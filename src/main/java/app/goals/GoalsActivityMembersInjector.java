/*
 * Writes GoalsActivity's injected fields through static setters: the ViewModelProvider.Factory, a
 * Toast and the analytics helper. Each setter assigns its field directly, with no null check. All
 * must run before the activity reads those fields, because nothing else shown sets them.
 */
package app.goals;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.activities.ui.GoalsActivity;

/**
 * Static setters for the goals screen's injected fields.
 */
public abstract class GoalsActivityMembersInjector implements MembersInjector<GoalsActivity> {

    public static void injectViewModelFactory(GoalsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(GoalsActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(GoalsActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
