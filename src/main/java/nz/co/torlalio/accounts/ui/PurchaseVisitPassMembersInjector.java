/*
 * Static helpers, one for each dependency, that assign the ViewModel factory, a Toast, a
 * PurchaseVisitPassViewModel and the analytics tracker to fields of PurchaseVisitPassActivity.
 * Each helper is a plain field assignment.
 */
package nz.co.torlalio.accounts.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import app.billing.PurchaseVisitPassViewModel;

public abstract class PurchaseVisitPassMembersInjector implements MembersInjector<PurchaseVisitPassActivity> {

    public static void injectViewModelFactory(PurchaseVisitPassActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(PurchaseVisitPassActivity instance, Toast toast) {
        instance.toast = toast;
    }

    /**
     * Stores a ready PurchaseVisitPassViewModel instance in the viewModel field, apart from the
     * factory set above.
     */
    public static void injectViewModel(PurchaseVisitPassActivity instance, PurchaseVisitPassViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectAnalytics(PurchaseVisitPassActivity instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

}
