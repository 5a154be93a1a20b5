/*
 * Static helpers, one for each dependency, that assign the ViewModel factory, a Toast, a
 * CustomerService and the analytics tracker to fields of OverduePaymentActivity. Each helper is a
 * plain field assignment with no checks.
 */
package nz.co.torlalio.accounts.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import app.billing.CustomerService;

public abstract class OverduePaymentMembersInjector implements MembersInjector<OverduePaymentActivity> {
    public static void injectViewModelFactory(OverduePaymentActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(OverduePaymentActivity instance, Toast toast) {
        instance.toast = toast;
    }

    /**
     * Stores a ready CustomerService instance in the activity's viewModel field, separately from
     * the factory stored above.
     */
    public static void injectViewModel(OverduePaymentActivity instance, CustomerService viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectAnalytics(OverduePaymentActivity instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

}
