package progress;

import android.app.Activity;

import nz.co.zenlerio.components.fabbutton.FabButton;

/**
 * Starts a FabButton's progress arc on the activity's UI thread.
 */
public class ProgressHelper {

    private final FabButton button;
    private final Activity activity;

    public ProgressHelper(FabButton button, Activity activity) {
        this.button = button;
        this.activity = activity;
    }

    public void start() {
        activity.runOnUiThread(button::spin);
    }
}
