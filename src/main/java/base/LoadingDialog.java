package base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while a request runs. It can't be cancelled: the screen dismisses
 * it when the result arrives.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    /** How much the screen behind darkens, 0 (not at all) to 1 (black). */
    public void setDimAmount(float amount) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(amount);
    }

    /** Moves the spinner down from the centre of the screen by the given pixels. */
    public void setTopOffset(int offsetPx) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = offsetPx;
        window.setAttributes(params);
    }
}
