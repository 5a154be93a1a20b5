/*
 * Static helpers, one for each dependency, that write the ViewModel factory, a Toast and the
 * analytics tracker into fields of MembershipNewHoldActivity. The class is abstract and declares
 * no instance members, so it is used only through these static methods.
 */
package nz.co.torlalio.accounts.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

public abstract class MembershipNewHoldMembersInjector implements MembersInjector<MembershipNewHoldActivity> {
    public static void injectViewModelFactory(MembershipNewHoldActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.vmFactory = viewModelFactory;
    }

    public static void injectToast(MembershipNewHoldActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(MembershipNewHoldActivity instance, AnalyticsEvents analytics) {
        instance.pageTracker = analytics;
    }

}
