package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.OverduePaymentActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the OverduePaymentActivity class.
 */
public interface OverduePaymentSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
