package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The type Action bar binding.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
    /**
     * The Root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * The Close button.
     */
    @NonNull
    public final android.widget.ImageButton closeButton;
    /**
     * The Content frame.
     */
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    /**
     * The Title text.
     */
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * The Subtitle text.
     */
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * The Status icon.
     */
    @NonNull
    public final android.widget.ImageView statusIcon;
    /**
     * The Status text.
     */
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * Instantiates a new Action bar binding.
     *
     * @param enc            the enc
     * @param root           the root
     * @param localFieldCount   the local field count
     * @param root0          the root 0
     * @param closeButton    the close button
     * @param contentFrame   the content frame
     * @param titleText      the title text
     * @param subtitleText   the subtitle text
     * @param statusIcon     the status icon
     * @param statusText     the status text
     */
    protected ActionBarBinding(Object enc, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root0
        , android.widget.ImageButton closeButton
        , android.widget.FrameLayout contentFrame
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView statusIcon
        , android.widget.TextView statusText
        ) {
        // Stores the views supplied by the concrete binding. Three parameters are TextViews, so
        // passing them in a different order compiles but swaps the title, subtitle and status
        // views.
        super(enc, root, localFieldCount);
        // The field root is the ConstraintLayout from root0. It is distinct from the View root
        // passed to the superclass, and the parameter is named root0 to avoid that clash.
        this.root = root0;
        this.closeButton = closeButton;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }
}
