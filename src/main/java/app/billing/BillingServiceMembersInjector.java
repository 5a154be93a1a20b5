package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns BillingService's injected fields directly; each setter replaces any earlier value.
 */
public abstract class BillingServiceMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(BillingService instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
