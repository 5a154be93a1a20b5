package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a CardService whose AccountsViewModel stays null until CardServiceMembersInjector sets it.
 */
public abstract class CardServiceFactory implements javax.inject.Provider {
    public static CardService create(App app) {
        return new CardService(app);
    }
}
