package app.base;

import androidx.lifecycle.ViewModelProvider;
import nz.co.torlalio.common.ui.AnimationViewPagerFragment;

/**
 * Assigns AnimationViewPagerFragment's injected fields directly; each setter replaces any earlier value.
 */
public abstract class AnimationViewPagerFragmentMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(AnimationViewPagerFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
