package app.commonbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.common.ui.BranchInfoActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the BranchInfoActivity class.
 */
public interface BranchInfoSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
