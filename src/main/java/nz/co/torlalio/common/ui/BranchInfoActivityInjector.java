/*
 * Dagger member-injection helpers that assign an analytics helper and a view-model factory
 * directly to a BranchInfoActivity's fields, one plain assignment per method with no null check.
 */
package nz.co.torlalio.common.ui;

import app.core.AnalyticsEvents;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class BranchInfoActivityInjector implements dagger.MembersInjector {
    public static void injectAnalyticsHelper(BranchInfoActivity branchInfoActivity, AnalyticsEvents analyticsEvents) {
        branchInfoActivity.analyticsHelper = analyticsEvents;
    }

    public static void injectViewModelFactory(BranchInfoActivity branchInfoActivity, ViewModelFactory viewModelFactory) {
        branchInfoActivity.viewModelFactory = viewModelFactory;
    }
}
