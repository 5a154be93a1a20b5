package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The type Hold options binding.
 */
public abstract class HoldOptionsBinding extends ViewDataBinding {
    /**
     * The Close button.
     */
    @NonNull
    public final android.widget.ImageButton closeButton;
    /**
     * The Add hold container.
     */
    @NonNull
    public final android.widget.RelativeLayout addHoldContainer;
    /**
     * The Add hold description.
     */
    @NonNull
    public final android.widget.TextView addHoldDescription;
    /**
     * The Not available container.
     */
    @NonNull
    public final android.widget.RelativeLayout notAvailableContainer;
    /**
     * The Hold title.
     */
    @NonNull
    public final android.widget.TextView holdTitle;
    /**
     * The Hold title disabled.
     */
    @NonNull
    public final android.widget.TextView holdTitleDisabled;
    /**
     * The Hold frame.
     */
    @NonNull
    public final android.widget.FrameLayout holdFrame;
    /**
     * The Not available description.
     */
    @NonNull
    public final android.widget.TextView notAvailableDescription;
    /**
     * Instantiates a new Hold options binding.
     *
     * @param enc                   the enc
     * @param root                  the root
     * @param localFieldCount       the local field count
     * @param closeButton           the close button
     * @param addHoldContainer      the add hold container
     * @param addHoldDescription    the add hold description
     * @param notAvailableContainer the not available container
     * @param holdTitle             the hold title
     * @param holdTitleDisabled     the hold title disabled
     * @param holdFrame             the hold frame
     * @param notAvailableDescription the not available description
     */
    protected HoldOptionsBinding(Object enc, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.RelativeLayout addHoldContainer
        , android.widget.TextView addHoldDescription
        , android.widget.RelativeLayout notAvailableContainer
        , android.widget.TextView holdTitle
        , android.widget.TextView holdTitleDisabled
        , android.widget.FrameLayout holdFrame
        , android.widget.TextView notAvailableDescription
        ) {
        // Each field is assigned once here from the positional arguments. Four parameters are
        // TextViews and two are RelativeLayouts, so a subclass passing them in the wrong order
        // still compiles but binds mismatched views. The fields are final and marked non-null, so
        // the subclass must supply every view.
        super(enc, root, localFieldCount);
        this.closeButton = closeButton;
        this.addHoldContainer = addHoldContainer;
        this.addHoldDescription = addHoldDescription;
        this.notAvailableContainer = notAvailableContainer;
        this.holdTitle = holdTitle;
        this.holdTitleDisabled = holdTitleDisabled;
        this.holdFrame = holdFrame;
        this.notAvailableDescription = notAvailableDescription;
    }
}
