package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.MembershipDetailsActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the MembershipDetailsActivity class.
 */
public interface MembershipDetailsSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
