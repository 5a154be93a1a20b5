/*
 * Static setters that each assign one injected dependency to a package-visible field of
 * MyBookingFragment. The fragment uses these fields from onActivityCreated on without null checks,
 * so they must be set before that point.
 */
package nz.co.torlalio.schedule.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import dagger.MembersInjector;

import fitness.google.GoogleFitHelper;

public abstract class MyBookingFragmentInjector implements MembersInjector {

    /**
     * Assigns analyticsEvents, which the fragment uses for page and action tracking.
     */
    public static void injectMessenger(MyBookingFragment fragment, AnalyticsEvents analyticsEvents) {
        fragment.analyticsEvents = analyticsEvents;
    }

    /**
     * Assigns googleFitHelper, which setBookings hands to each new section adapter.
     */
    public static void injectWaitlistManager(MyBookingFragment fragment, GoogleFitHelper googleFitHelper) {
        fragment.googleFitHelper = googleFitHelper;
    }

    public static void injectCalendarPermissions(MyBookingFragment fragment, CalendarPermissions calendarPermissions) {
        fragment.calendarPermissions = calendarPermissions;
    }

    /**
     * The fragment reuses this one Toast for every error message.
     */
    public static void injectToast(MyBookingFragment fragment, Toast toast) {
        fragment.toast = toast;
    }

    public static void injectViewModelFactory(MyBookingFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
