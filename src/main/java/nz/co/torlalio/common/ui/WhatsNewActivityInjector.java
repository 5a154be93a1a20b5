/*
 * Dagger member-injection helpers that assign WhatsNewActivity's analytics helper and view-model
 * factory fields. onCreate needs the factory set before it fetches the ScheduleViewModel.
 */
package nz.co.torlalio.common.ui;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

public abstract class WhatsNewActivityInjector implements dagger.MembersInjector {
    public static void injectAnalyticsHelper(WhatsNewActivity whatsNewActivity, AnalyticsEvents analyticsEvents) {
        whatsNewActivity.analyticsHelper = analyticsEvents;
    }

    public static void injectViewModelFactory(WhatsNewActivity whatsNewActivity, ViewModelProvider.Factory viewModelFactory) {
        whatsNewActivity.viewModelFactory = viewModelFactory;
    }
}
