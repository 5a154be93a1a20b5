/*
 * Static helpers, each copying one injected dependency (the analytics tracker or the ViewModel
 * factory) straight into a field of MembershipDetailsActivity. The target fields must be visible
 * from this package for these assignments to compile.
 */
package nz.co.torlalio.accounts.ui;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

public abstract class MembershipDetailsMembersInjector implements MembersInjector<MembershipDetailsActivity> {

    public static void injectAnalytics(MembershipDetailsActivity instance,
                                       AnalyticsEvents pageTracker) {
        instance.pageTracker = pageTracker;
    }

    public static void injectViewModelFactory(MembershipDetailsActivity instance,
                                              ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

}
