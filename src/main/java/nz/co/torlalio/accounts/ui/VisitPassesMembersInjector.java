/*
 * Static helpers that copy the ViewModel factory, a Toast and the analytics tracker into the
 * package-private fields of VisitPassesActivity. They must run before that activity's onCreate
 * uses the factory or the tracker.
 */
package nz.co.torlalio.accounts.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

public abstract class VisitPassesMembersInjector implements MembersInjector<VisitPassesActivity> {

    public static void injectViewModelFactory(VisitPassesActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(VisitPassesActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(VisitPassesActivity instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

}
