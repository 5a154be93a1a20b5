package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link booking.MyBookingFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the MyBookingFragment class.
 */
public interface NewsSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
