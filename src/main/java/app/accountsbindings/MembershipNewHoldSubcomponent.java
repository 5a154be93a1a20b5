package app.accountsbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.accounts.ui.MembershipNewHoldActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the MembershipNewHoldActivity class.
 */
public interface MembershipNewHoldSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
