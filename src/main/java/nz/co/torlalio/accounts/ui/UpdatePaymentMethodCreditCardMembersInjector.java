/*
 * Static helpers, one for each dependency, that assign the ViewModel factory, a Toast, the
 * analytics tracker and a SessionService to fields of UpdatePaymentMethodCreditCardActivity. Each
 * helper is a plain field assignment, and the target fields must be reachable from this package.
 */
package nz.co.torlalio.accounts.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import app.billing.SessionService;

public abstract class UpdatePaymentMethodCreditCardMembersInjector implements MembersInjector<UpdatePaymentMethodCreditCardActivity> {

    public static void injectViewModelFactory(UpdatePaymentMethodCreditCardActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(UpdatePaymentMethodCreditCardActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(UpdatePaymentMethodCreditCardActivity instance,
                                       AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModel(UpdatePaymentMethodCreditCardActivity instance, SessionService viewModel) {
        // The SessionService instance is stored in the field named viewModel, separately from the
        // factory set above.
        instance.viewModel = viewModel;
    }

}
