/*
 * Gates calendar work behind the read and write calendar permissions. Callers request them from an
 * activity or fragment, check the write grant, and pass the platform's result to
 * onPermissionResult, which records an allowed or denied analytics action. A non-cancelable
 * explanation dialog can also be shown, with the caller's listener on its positive button. The
 * only state is the analytics tracker given at construction.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import nz.co.torlalio.R;
import nz.co.torlalio.tsganalytics.AnalyticsTracker;

/**
 * Provides permission gating around Calendar tasks.
 */
public final class CalendarPermissions {

    private final AnalyticsEvents analytics;

    public CalendarPermissions(final AnalyticsEvents tsgAnalytics) {
        this.analytics = tsgAnalytics;
    }

    public final void requestPermissionFromContext(
            final Context context,
            final int requestCode
    ) {
        // The context must be an Activity, or the cast throws ClassCastException; the grant result
        // arrives in that activity's permission callback with requestCode.
        ActivityCompat.requestPermissions((Activity) context, new String[]{
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR",
        }, requestCode);
    }

    public final void requestPermissionFromFragment(
            final Fragment fragment,
            final int requestCode
    ) {
        fragment.requestPermissions(new String[]{
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
        }, requestCode);
    }

    /**
     * Only WRITE_CALENDAR is checked, so a grant of read access alone reports false.
     */
    public final boolean hasCalendarPermission(final Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }

    public final void onPermissionResult(
            final Context context,
            final int[] grantResults,
            final boolean showRequestPermissionRationale
    ) {
        AnalyticsTracker tracker;
        int stringId;

        // Empty results count as a denial, as does a first result other than granted; only the
        // first entry is inspected.
        if (!(!(grantResults.length == 0)) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // A denial is tracked only when showRequestPermissionRationale is true; otherwise
            // nothing is recorded at all.
            if (!showRequestPermissionRationale) return;
            tracker = this.analytics;
            stringId = R.string.ActionNamesDeviceCalendarPermissionDenied;
        } else {
            tracker = this.analytics;
            stringId = R.string.ActionNamesDeviceCalendarPermissionAllowed;
        }
        tracker.trackAction(context.getString(stringId));
    }

    public final void showPermissionDialog(
            final Activity activity,
            final DialogInterface.OnClickListener onPositiveButtonClickListener
    ) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).setTitle(
                R.string.CalendarPermissionDialogTitle
        ).setMessage(
                R.string.CalendarPermissionDialogMessage
        ).setPositiveButton(
                R.string.OkButton,
                onPositiveButtonClickListener
        ).create();
        // With cancel disabled, the dialog can only be left through the positive button.
        dialog.setCancelable(false);
        // Styling waits for the show listener because getButton does not return the positive
        // button until the dialog has been shown.
        dialog.setOnShowListener(di -> CalendarPermissions.applyButtonStyle(dialog, di));
        dialog.show();
    }

    private static final void applyButtonStyle(
            final AlertDialog dialog,
            final DialogInterface di
    ) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextAppearance(R.style.AlertDialogButtonText);
    }

    public static final Companion DEFAULT = new Companion();
    public static final class Companion {
        private Companion() {
        }
    }
}
