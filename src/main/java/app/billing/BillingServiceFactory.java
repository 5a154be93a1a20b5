package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a BillingService whose AccountsViewModel stays null until BillingServiceMembersInjector sets it.
 */
public abstract class BillingServiceFactory implements javax.inject.Provider {
    public static BillingService create(App app) {
        return new BillingService(app);
    }
}
