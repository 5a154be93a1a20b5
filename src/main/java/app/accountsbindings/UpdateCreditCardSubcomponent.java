package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.UpdatePaymentMethodCreditCardActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the UpdatePaymentMethodCreditCardActivity class.
 */
public interface UpdateCreditCardSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
