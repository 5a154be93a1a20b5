/*
 * Dagger member-injection helpers that set TermsAndConditionsActivity's analytics helper, toast
 * and view-model factory by direct field assignment. The activity's onCreate needs
 * viewModelFactory set by the time it builds its view model.
 */
package nz.co.torlalio.common.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

public abstract class TermsAndConditionsActivityInjector implements dagger.MembersInjector {
    public static void injectAnalyticsHelper(TermsAndConditionsActivity termsAndConditionsActivity, AnalyticsEvents analyticsEvents) {
        termsAndConditionsActivity.analyticsHelper = analyticsEvents;
    }

    /**
     * This toast is the one both result handlers reuse to show error messages.
     */
    public static void injectToast(TermsAndConditionsActivity termsAndConditionsActivity, Toast toast) {
        termsAndConditionsActivity.toast = toast;
    }

    public static void injectViewModelFactory(TermsAndConditionsActivity termsAndConditionsActivity, ViewModelProvider.Factory viewModelFactory) {
        termsAndConditionsActivity.viewModelFactory = viewModelFactory;
    }
}
