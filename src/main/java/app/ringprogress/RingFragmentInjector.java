/*
 * Static setters assign each injected dependency, the view model factory, preferences and
 * analytics, to the matching public field of a RingFragment. The class is abstract and declares
 * MembersInjector without implementing injectMembers itself.
 */
package app.ringprogress;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.common.TSGSharedPreferences;

public abstract class RingFragmentInjector implements MembersInjector<RingFragment> {

    public static void injectViewModelFactory(RingFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectPreferences(RingFragment fragment, TSGSharedPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectAnalyticsHelper(RingFragment fragment, AnalyticsEvents analyticsHelper) {
        fragment.analyticsHelper = analyticsHelper;
    }

}
