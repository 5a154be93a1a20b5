package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a PurchaseVisitPassViewModel whose AccountsViewModel stays null until PurchaseVisitPassViewModelMembersInjector sets it.
 */
public abstract class PurchaseVisitPassViewModelFactory implements javax.inject.Provider {
    public static PurchaseVisitPassViewModel create(App app) {
        return new PurchaseVisitPassViewModel(app);
    }
}
