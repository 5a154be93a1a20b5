package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import memberships.SuspensionViewModel;

/**
 * The type Duration form binding.
 */
public abstract class DurationFormBinding extends ViewDataBinding {
    /**
     * The Root.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    /**
     * The App bar.
     */
    @NonNull
    public final AppBarLayoutBinding appBar;
    /**
     * The Duration layout.
     */
    @NonNull
    public final android.widget.LinearLayout durationLayout;
    /**
     * The Duration arrow.
     */
    @NonNull
    public final android.widget.ImageView durationArrow;
    /**
     * The Duration text.
     */
    @NonNull
    public final android.widget.TextView durationText;
    /**
     * The Min duration hint.
     */
    @NonNull
    public final android.widget.TextView minDurationHint;
    /**
     * The Min duration layout.
     */
    @NonNull
    public final android.widget.LinearLayout minDurationLayout;
    /**
     * The Start date.
     */
    @NonNull
    public final android.widget.TextView startDateText;
    /**
     * The Start date layout.
     */
    @NonNull
    public final android.widget.LinearLayout startDateLayout;
    /**
     * The Start date drop down arrow.
     */
    @NonNull
    public final android.widget.ImageView startDateArrow;
    /**
     * The Duration hint.
     */
    @NonNull
    public final android.widget.TextView durationHint;
    /**
     * The Duration unit.
     */
    @NonNull
    public final android.widget.TextView durationUnit;
    /**
     * The Model.
     */
    @Nullable
    protected SuspensionViewModel model;

    /**
     * Instantiates a new Duration form binding.
     *
     * @param enc              the enc
     * @param root             the root
     * @param localFieldCount  the local field count
     * @param root0            the root 0
     * @param appBar           the app bar
     * @param durationLayout   the duration layout
     * @param durationArrow    the duration arrow
     * @param durationText     the duration text
     * @param minDurationHint  the min duration hint
     * @param minDurationLayout the min duration layout
     * @param startDateText    the start date text
     * @param startDateLayout  the start date layout
     * @param startDateArrow   the start date arrow
     * @param durationHint     the duration hint
     * @param durationUnit     the duration unit
     */
    protected DurationFormBinding(Object enc, View root, int localFieldCount
        , android.widget.LinearLayout root0
        , AppBarLayoutBinding appBar
        , android.widget.LinearLayout durationLayout
        , android.widget.ImageView durationArrow
        , android.widget.TextView durationText
        , android.widget.TextView minDurationHint
        , android.widget.LinearLayout minDurationLayout
        , android.widget.TextView startDateText
        , android.widget.LinearLayout startDateLayout
        , android.widget.ImageView startDateArrow
        , android.widget.TextView durationHint
        , android.widget.TextView durationUnit
        ) {
        // The public field root is the LinearLayout passed as root0. It is not the View root
        // handed to the superclass, and the parameter is named root0 only to avoid that clash.
        super(enc, root, localFieldCount);
        this.root = root0;
        // appBar is the included layout's own binding rather than a view. Subclasses are expected
        // to register it as a contained binding.
        this.appBar = appBar;
        this.durationLayout = durationLayout;
        this.durationArrow = durationArrow;
        this.durationText = durationText;
        this.minDurationHint = minDurationHint;
        this.minDurationLayout = minDurationLayout;
        this.startDateText = startDateText;
        this.startDateLayout = startDateLayout;
        this.startDateArrow = startDateArrow;
        this.durationHint = durationHint;
        this.durationUnit = durationUnit;
    }

    /**
     * Gets model.
     *
     * @return the model
     */
    @Nullable
    public SuspensionViewModel getModel() {
        // Null until setModel is called, and setModel accepts null as well.
        return model;
    }

    /**
     * Sets model.
     *
     * @param Model the model
     */
    public abstract void setModel(@Nullable SuspensionViewModel Model);

}
