package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a SessionService whose AccountsViewModel stays null until SessionServiceMembersInjector sets it.
 */
public abstract class SessionServiceFactory implements javax.inject.Provider {
    public static SessionService create(App app) {
        return new SessionService(app);
    }
}
