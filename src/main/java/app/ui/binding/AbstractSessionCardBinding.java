/*
 * Holds six text views of a session card and a nullable VisitsAccountViewModel slot.
 * SessionCardBinding fills the views from its mapped array and implements setSessionItem. That
 * setter stores the item, marks the binding dirty and schedules a rebind, which copies the item's
 * texts and visibilities onto these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import memberships.VisitsAccountViewModel;

public abstract class AbstractSessionCardBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final TextView sessionTime;
    @NonNull
    public final TextView sessionTitle;
    @NonNull
    public final TextView sessionSpots;
    @NonNull
    public final TextView sessionCoach;
    @NonNull
    public final TextView sessionLocation;
    @NonNull
    public final TextView sessionPrice;

    // variable fields
    @Nullable
    protected VisitsAccountViewModel sessionItem;

    /**
     * Parameter order matters: SessionCardBinding passes array slots 4, 1, 6, 2, 5 and 3 in this
     * order, so reordering the parameters would swap views.
     */
    protected AbstractSessionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sessionTime, TextView sessionTitle, TextView sessionSpots, TextView sessionCoach, TextView sessionLocation, TextView sessionPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sessionTime = sessionTime;
        this.sessionTitle = sessionTitle;
        this.sessionSpots = sessionSpots;
        this.sessionCoach = sessionCoach;
        this.sessionLocation = sessionLocation;
        this.sessionPrice = sessionPrice;
    }

    public abstract void setSessionItem(@Nullable VisitsAccountViewModel SessionItem);
}
