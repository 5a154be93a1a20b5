package app.mainbindings;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link nz.co.torlalio.main.ui.BranchSelectionActivity}. Its Builder makes one injector per instance; the dispatching
 * injector finds the Builder under the BranchSelectionActivity class.
 */
public interface BranchSelectionSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
