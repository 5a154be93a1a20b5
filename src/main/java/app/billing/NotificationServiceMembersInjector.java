package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns NotificationService's injected fields directly; each setter replaces any earlier value.
 */
public abstract class NotificationServiceMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(NotificationService instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
