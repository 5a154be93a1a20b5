/*
 * Builds SessionViewModel through its package-private constructor; injection happens separately.
 */
package app.booking;

import nz.co.torlalio.App;

public abstract class SessionViewModelFactory implements javax.inject.Provider {
    public static SessionViewModel create(App app) {
        return new SessionViewModel(app);
    }
}
