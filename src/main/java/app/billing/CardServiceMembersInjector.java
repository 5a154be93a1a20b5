package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns CardService's injected fields directly; each setter replaces any earlier value.
 */
public abstract class CardServiceMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(CardService instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
