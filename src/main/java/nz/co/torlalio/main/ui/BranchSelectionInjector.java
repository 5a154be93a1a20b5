/*
 * Static member-injection helpers for BranchSelectionActivity: each method writes one dependency
 * (toast, view-model factory or analytics helper) straight into the activity's package-visible
 * field, with no null check and no other effect.
 */
package nz.co.torlalio.main.ui;

import android.widget.Toast;

import app.core.AnalyticsEvents;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class BranchSelectionInjector implements dagger.MembersInjector {

    public static void injectToast(BranchSelectionActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectViewModelFactory(BranchSelectionActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalyticsHelper(BranchSelectionActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
