package app.schedulebindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.schedule.ui.ClassDetailsActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the ClassDetailsActivity class.
 */
public interface ClassDetailsSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
