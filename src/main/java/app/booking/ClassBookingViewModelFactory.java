/*
 * Builds ClassBookingViewModel2 through its package-private constructor; fields are injected
 * afterwards.
 */
package app.booking;

import nz.co.torlalio.App;

public abstract class ClassBookingViewModelFactory implements javax.inject.Provider {
    public static ClassBookingViewModel2 create(App app) {
        return new ClassBookingViewModel2(app);
    }
}
