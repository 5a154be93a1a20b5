package app.commonbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.common.ui.TermsAndConditionsActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the TermsAndConditionsActivity class.
 */
public interface TermsSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
