/*
 * Static setters fill FeatureOverviewActivity's injected fields; they have to run before the
 * activity reads its factory or analytics.
 */
package app.base;

import androidx.lifecycle.ViewModelProvider;
import app.core.AnalyticsEvents;
import nz.co.torlalio.common.ui.FeatureOverviewActivity;

/**
 * Assigns FeatureOverviewActivity's injected fields directly; each setter replaces any earlier value.
 */
public abstract class FeatureOverviewMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(FeatureOverviewActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The AnalyticsEvents instance goes into the activity's analyticsHelper field.
     */
    public static void injectAnalytics(FeatureOverviewActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
