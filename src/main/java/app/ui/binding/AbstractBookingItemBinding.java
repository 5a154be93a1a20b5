/*
 * Holds typed references to the views of one booking row layout, plus a nullable
 * VisitPassViewModel slot that a concrete subclass fills through setBookingItem. The constructor
 * only stores the views it is given. Finding those views in the inflated tree, and binding data to
 * them, is left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import memberships.VisitPassViewModel;
import nz.co.zenlerio.components.ui.ExpandableTextView;

public abstract class AbstractBookingItemBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final ExpandableTextView descriptionText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView spotsLabel;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final Button actionButton;

    // variable fields
    @Nullable
    protected VisitPassViewModel bookingItem;

    protected AbstractBookingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleLabel, ExpandableTextView descriptionText, TextView durationText, TextView dateText, ImageView iconView, TextView locationText, LinearLayout detailsLayout, TextView priceLabel, TextView spotsLabel, TextView statusLabel, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.locationText = locationText;
        this.detailsLayout = detailsLayout;
        this.priceLabel = priceLabel;
        this.spotsLabel = spotsLabel;
        this.statusLabel = statusLabel;
        this.actionButton = actionButton;
    }

    /**
     * Abstract, so each concrete binding decides how a new item, or null, reaches the views.
     */
    public abstract void setBookingItem(@Nullable VisitPassViewModel BookingItem);
}
