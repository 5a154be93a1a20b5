package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.UpdatePaymentMethodBankAccountActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the UpdatePaymentMethodBankAccountActivity class.
 */
public interface UpdateBankAccountSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
