package app.payments;

import auth.AuthViewModel;
import helpers.PaymentHelper;

/**
 * Assigns PaymentHelper's injected fields directly; each setter replaces any earlier value.
 */
public abstract class PaymentHelperMembersInjector implements dagger.MembersInjector {

    public static void injectAuthViewModel(PaymentHelper instance, AuthViewModel authViewModel) {
        instance.authViewModel = authViewModel;
    }
}
