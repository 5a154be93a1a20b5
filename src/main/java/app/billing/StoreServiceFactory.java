package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a StoreService whose AccountsViewModel stays null until StoreServiceMembersInjector sets it.
 */
public abstract class StoreServiceFactory implements javax.inject.Provider {
    public static StoreService create(App app) {
        return new StoreService(app);
    }
}
