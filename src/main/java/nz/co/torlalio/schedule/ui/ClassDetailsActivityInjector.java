/*
 * Static setters, one per dependency, that each assign a single package-visible field of a
 * ClassDetailsActivity. Each method writes its one field and returns; nothing here checks for null
 * or replaces an earlier value conditionally.
 */
package nz.co.torlalio.schedule.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import dagger.MembersInjector;

import fitness.google.GoogleFitHelper;

import purchase.PurchaseDialogHelper;

public abstract class ClassDetailsActivityInjector implements MembersInjector {

    /**
     * Writes the purchaseDialogHelper field of the activity.
     */
    public static void injectNavigator(ClassDetailsActivity classDetailsActivity, PurchaseDialogHelper purchaseDialogHelper) {
        classDetailsActivity.purchaseDialogHelper = purchaseDialogHelper;
    }

    /**
     * Writes the analyticsEvents field.
     */
    public static void injectMessages(ClassDetailsActivity classDetailsActivity, AnalyticsEvents analyticsEvents) {
        classDetailsActivity.analyticsEvents = analyticsEvents;
    }

    /**
     * Writes the googleFitHelper field.
     */
    public static void injectClassDetailsPresenter(ClassDetailsActivity classDetailsActivity, GoogleFitHelper googleFitHelper) {
        classDetailsActivity.googleFitHelper = googleFitHelper;
    }

    public static void injectCalendarPermissions(ClassDetailsActivity classDetailsActivity, CalendarPermissions calendarPermissions) {
        classDetailsActivity.calendarPermissions = calendarPermissions;
    }

    /**
     * The same Toast instance is kept on the activity and reused for each message shown there.
     */
    public static void injectToast(ClassDetailsActivity activity, Toast toast) {
        activity.toast = toast;
    }

    /**
     * The activity is expected to use this factory when it obtains its view models.
     */
    public static void injectViewModelFactory(ClassDetailsActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
