package app.goals;

import android.widget.Toast;
import androidx.lifecycle.ViewModelProvider;
import app.core.AnalyticsEvents;
import nz.co.torlalio.activities.ui.GoalsActivity;

/**
 * Assigns GoalsActivity's injected fields directly; each setter replaces any earlier value.
 */
public abstract class GoalsActivityMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(GoalsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(GoalsActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(GoalsActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
