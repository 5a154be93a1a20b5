/*
 * Holds five text views of a membership row and a nullable ConcessionAccountViewModel slot. The
 * constructor only stores the views, and a concrete subclass implements setMembershipItem to
 * accept a new item or null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import memberships.ConcessionAccountViewModel;

public abstract class AbstractMembershipItemBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText;

    // variable fields
    @Nullable
    protected ConcessionAccountViewModel membershipItem;

    protected AbstractMembershipItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView detailsText, TextView priceText, TextView statusText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.detailsText = detailsText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    /**
     * Null is accepted, so an implementation must cope with a row that has no item.
     */
    public abstract void setMembershipItem(@Nullable ConcessionAccountViewModel MembershipItem);
}
