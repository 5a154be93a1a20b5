/*
 * Static setters that each place one injected dependency into a field of a TimetableFragment; each
 * overwrites whatever the field held, and none checks for null.
 */
package nz.co.torlalio.schedule.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import dagger.MembersInjector;

import fitness.google.GoogleFitHelper;

import purchase.PurchaseDialogHelper;

public abstract class ScheduleFragmentInjector
    implements MembersInjector
  {
    public static void injectPurchaseDialogHelper(TimetableFragment fragment, PurchaseDialogHelper purchaseDialogHelper)
    {
      fragment.purchaseDialogHelper = purchaseDialogHelper;
    }

    /**
     * Field names differ from the dependency types: AnalyticsEvents goes into screenTracker,
     * GoogleFitHelper into googleFitManager and CalendarPermissions into permissionHelper.
     */
    public static void injectAnalyticsEvents(TimetableFragment fragment, AnalyticsEvents analyticsEvents)
    {
      fragment.screenTracker = analyticsEvents;
    }

    public static void injectGoogleFitHelper(TimetableFragment fragment, GoogleFitHelper googleFitHelper)
    {
      fragment.googleFitManager = googleFitHelper;
    }

    public static void injectCalendarPermissions(TimetableFragment fragment, CalendarPermissions calendarPermissions)
    {
      fragment.permissionHelper = calendarPermissions;
    }

    public static void injectToast(TimetableFragment fragment, Toast toast)
    {
      fragment.toast = toast;
    }

    public static void injectViewModelFactory(TimetableFragment fragment, ViewModelProvider.Factory viewModelFactory)
    {
      fragment.viewModelFactory = viewModelFactory;
    }
  }
