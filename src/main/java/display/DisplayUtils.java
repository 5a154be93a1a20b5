/*
 * Converts density-independent units to pixels and reads the activity's display width in pixels.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions to screen pixels.
 */
public abstract class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.625 gives exactly 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Width of the activity's display in pixels. */
    public static int screenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
