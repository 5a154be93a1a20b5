package app.schedulebindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.schedule.ui.MyBookingFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the MyBookingFragment class.
 */
public interface MyBookingSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
