/*
 * Base binding for a class-slot booking layout. It holds final references to the booking button,
 * the text views, the progress bar, the divider and the containers, plus the ClassSlotViewModel
 * being shown. A subclass maps every view and passes all fourteen into one constructor call, after
 * the ViewDataBinding setup has run. getViewModel only reads mViewModel, so it returns whatever a
 * subclass stored there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.schedule.ui.ClassSlotViewModel;
import nz.co.zenlerio.components.ui.BookingButton;

public abstract class AbstractBookingBinding extends ViewDataBinding {
    public final BookingButton bookingButton;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView descriptionText;
    public final ProgressBar progressBar;
    public final TextView priceText;
    public final TextView capacityText;
    public final TextView instructorText;
    public final View divider;
    public final TextView statusText;
    public final LinearLayout infoContainer;
    public final TextView footerText;
    public final TextView actionText;
    public final ConstraintLayout rootLayout;
    /**
     * Protected so a subclass's setViewModel can store it; like any object field it is null until
     * something assigns it.
     */
    protected ClassSlotViewModel mViewModel;

    protected AbstractBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BookingButton bookingButton
        , TextView titleText
        , TextView timeText
        , TextView descriptionText
        , ProgressBar progressBar
        , TextView priceText
        , TextView capacityText
        , TextView instructorText
        , View divider
        , TextView statusText
        , LinearLayout infoContainer
        , TextView footerText
        , TextView actionText
        , ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingButton = bookingButton;
        this.titleText = titleText;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.progressBar = progressBar;
        this.priceText = priceText;
        this.capacityText = capacityText;
        this.instructorText = instructorText;
        this.divider = divider;
        this.statusText = statusText;
        this.infoContainer = infoContainer;
        this.footerText = footerText;
        this.actionText = actionText;
        // All fourteen view fields are final, so none can be rebound later; code that swaps views
        // must build a new binding instead.
        this.rootLayout = rootLayout;
    }
    /**
     * Each concrete subclass decides how a new view model is stored and bound to the views.
     */
    public abstract void setViewModel(ClassSlotViewModel viewModel);
    public ClassSlotViewModel getViewModel() {
        // Returns null if no subclass has assigned mViewModel yet.
        return mViewModel;
    }
}
