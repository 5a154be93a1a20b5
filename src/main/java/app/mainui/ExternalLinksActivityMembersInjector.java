/*
 * Static setters fill ExternalLinksActivity's view-model factory and analytics helper by direct
 * assignment. Neither checks for null. Both must run before the activity reads those fields,
 * because nothing else shown sets them.
 */
package app.mainui;

import androidx.lifecycle.ViewModelProvider;
import app.core.AnalyticsEvents;
import nz.co.torlalio.main.ui.ExternalLinksActivity;

/**
 * Assigns ExternalLinksActivity's injected fields directly; each setter replaces any earlier value.
 */
public abstract class ExternalLinksActivityMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(ExternalLinksActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalytics(ExternalLinksActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
