package app.billing;

import app.accounts.AccountsViewModel;

/**
 * Assigns PurchaseVisitPassViewModel's injected fields directly; each setter replaces any earlier value.
 */
public abstract class PurchaseVisitPassViewModelMembersInjector implements dagger.MembersInjector {

    public static void injectAccountsViewModel(PurchaseVisitPassViewModel instance, AccountsViewModel accountsViewModel) {
        instance.accountsViewModel = accountsViewModel;
    }
}
