package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns CustomerService's injected fields directly; each setter replaces any earlier value.
 */
public abstract class CustomerServiceMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(CustomerService instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
