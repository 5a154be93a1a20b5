package nz.co.torlalio.schedule.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import dagger.MembersInjector;

import fitness.google.GoogleFitHelper;

import purchase.PurchaseDialogHelper;

/**
 * Static setters for ClassDetailsActivity's package fields. Each is a plain assignment with no
 * null check, and a later call overwrites an earlier one.
 */
public abstract class ClassDetailsActivityInjector implements MembersInjector {

    public static void injectNavigator(ClassDetailsActivity m2workoutActivity, PurchaseDialogHelper navigator) {
        m2workoutActivity.navigator = navigator;
    }

    public static void injectMessages(ClassDetailsActivity m2workoutActivity, AnalyticsEvents messages) {
        m2workoutActivity.messages = messages;
    }

    /**
     * The GoogleFitHelper is stored in classDetailsPresenter, whatever the parameter is called.
     */
    public static void injectClassDetailsPresenter(ClassDetailsActivity m2workoutActivity, GoogleFitHelper presenter) {
        m2workoutActivity.classDetailsPresenter = presenter;
    }

    public static void injectCalendarPermissions(ClassDetailsActivity classDetailsActivity, CalendarPermissions calendarPermissions) {
        classDetailsActivity.calendarPermissions = calendarPermissions;
    }

    public static void injectToast(ClassDetailsActivity activity, Toast toast) {
        activity.toast = toast;
    }

    public static void injectViewModelFactory(ClassDetailsActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
