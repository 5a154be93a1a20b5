package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link memberships.MembershipsFragment}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the MembershipsFragment class.
 */
public interface ProfileSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
