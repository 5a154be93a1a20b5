package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.PurchaseVisitPassActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the PurchaseVisitPassActivity class.
 */
public interface PurchaseVisitPassSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
