/*
 * Static setters fill PaymentFormHelper's AuthViewModel and BranchRepository fields by direct
 * assignment. They are independent and can run in either order. Neither checks for null, so a null
 * argument sets its field to null.
 */
package app.payments;

import auth.AuthViewModel;
import features.BranchRepository;
import helpers.PaymentFormHelper;

/**
 * Assigns PaymentFormHelper's injected fields directly; each setter replaces any earlier value.
 */
public abstract class PaymentFormHelperMembersInjector implements dagger.MembersInjector {

    public static void injectAuthViewModel(PaymentFormHelper instance, AuthViewModel authViewModel) {
        instance.authViewModel = authViewModel;
    }

    public static void injectBranchRepository(PaymentFormHelper instance, BranchRepository branchRepository) {
        instance.branchRepository = branchRepository;
    }
}
