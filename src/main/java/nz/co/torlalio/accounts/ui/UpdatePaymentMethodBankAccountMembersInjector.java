/*
 * Static helpers, one for each dependency, that assign the ViewModel factory, a Toast, the
 * analytics tracker and a SessionService to fields of UpdatePaymentMethodBankAccountActivity. Each
 * helper is a plain field assignment with no checks.
 */
package nz.co.torlalio.accounts.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import app.billing.SessionService;

public abstract class UpdatePaymentMethodBankAccountMembersInjector implements MembersInjector<UpdatePaymentMethodBankAccountActivity> {
    public static void injectViewModelFactory(UpdatePaymentMethodBankAccountActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(UpdatePaymentMethodBankAccountActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(UpdatePaymentMethodBankAccountActivity instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

    /**
     * The SessionService instance goes into the activity's field named viewModel, apart from the
     * factory.
     */
    public static void injectViewModel(UpdatePaymentMethodBankAccountActivity instance, SessionService viewModel) {
        instance.viewModel = viewModel;
    }

}
