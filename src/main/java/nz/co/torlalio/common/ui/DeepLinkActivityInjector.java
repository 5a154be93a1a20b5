/*
 * Dagger member-injection helpers for DeepLinkActivity, each writing one dependency (the analytics
 * helper, an error toast or a view-model factory) straight into the activity's field with no null
 * check.
 */
package nz.co.torlalio.common.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

public abstract class DeepLinkActivityInjector implements dagger.MembersInjector {
    public static void injectAnalyticsHelper(DeepLinkActivity deepLinkActivity, AnalyticsEvents analyticsEvents) {
        deepLinkActivity.analyticsHelper = analyticsEvents;
    }

    /**
     * The Toast passed in is stored in the activity's errorToast field.
     */
    public static void injectToast(DeepLinkActivity deepLinkActivity, Toast toast) {
        deepLinkActivity.errorToast = toast;
    }

    public static void injectViewModelFactory(DeepLinkActivity deepLinkActivity, ViewModelProvider.Factory viewModelFactory) {
        deepLinkActivity.viewModelFactory = viewModelFactory;
    }
}
