package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns StoreService's injected fields directly; each setter replaces any earlier value.
 */
public abstract class StoreServiceMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(StoreService instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
