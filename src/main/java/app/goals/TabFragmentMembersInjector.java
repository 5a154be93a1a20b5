package app.goals;

import activities.ActivitiesFragment;
import android.widget.Toast;
import androidx.lifecycle.ViewModelProvider;
import app.core.AnalyticsEvents;
import fitness.google.GoogleFitHelper;

/**
 * Assigns ActivitiesFragment's injected fields directly; each setter replaces any earlier value.
 */
public abstract class TabFragmentMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(ActivitiesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(ActivitiesFragment instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(ActivitiesFragment instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }

    public static void injectGoogleFitHelper(ActivitiesFragment instance, GoogleFitHelper googleFitHelper) {
        instance.googleFitHelper = googleFitHelper;
    }
}
