package app.payments;

import helpers.PaymentHelper;

/**
 * Builds a PaymentHelper whose AuthViewModel stays null until PaymentHelperMembersInjector sets it.
 */
public abstract class PaymentHelperFactory implements javax.inject.Provider {
    public static PaymentHelper create() {
        return new PaymentHelper();
    }
}
