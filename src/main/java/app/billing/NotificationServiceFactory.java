package app.billing;

import nz.co.torlalio.App;

/**
 * Builds a NotificationService whose AccountsViewModel stays null until NotificationServiceMembersInjector sets it.
 */
public abstract class NotificationServiceFactory implements javax.inject.Provider {
    public static NotificationService create(App app) {
        return new NotificationService(app);
    }
}
