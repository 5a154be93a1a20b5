package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns SessionService's injected fields directly; each setter replaces any earlier value.
 */
public abstract class SessionServiceMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(SessionService instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
