package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a CustomerService whose AccountsViewModel stays null until CustomerServiceMembersInjector sets it.
 */
public abstract class CustomerServiceFactory implements javax.inject.Provider {
    public static CustomerService create(App app) {
        return new CustomerService(app);
    }
}
