package app.commonbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.common.ui.WhatsNewActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the WhatsNewActivity class.
 */
public interface WhatsNewSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
