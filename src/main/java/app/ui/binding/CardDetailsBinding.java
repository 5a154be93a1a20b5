/*
 * Fills a membership card from a membership item view model: name, next payment text, pending
 * status text and overdue text, plus a VISIBLE or GONE state for five text views.
 * setMembershipItem stores the item, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock, reads the
 * item once and pushes every value to the views whenever either bit is set. The item is not
 * observed, so changes inside it appear only after setMembershipItem is called again or the
 * binding is invalidated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import memberships.AccountViewModel;
import memberships.ConcessionAccountViewModel;

/**
 * The type Card details binding.
 */
public class CardDetailsBinding extends AbstractMembershipItemBinding {
    /**
     * Both tables are null, so mapBindings fills the six slots only from the layout's bound views:
     * slot 0 is the CardView root and slots 1 to 5 are the text views handed to the superclass.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    private final CardView mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Card details binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public CardDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private CardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.detailsText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no item set yet, executeBindings hides all five text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings checks, so a full
                // invalidation rewrites every view even when no new item was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets membership item.
     *
     * @param MembershipItem the membership item
     */
    @Override
    public void setMembershipItem(@Nullable ConcessionAccountViewModel MembershipItem) {
        // The item is stored without any observer registration, so only this setter or
        // invalidateAll lead to a rebind.
        this.membershipItem = MembershipItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear that property id 9 changed before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs while the views are
            // being written sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String membershipItemName = null;
        java.lang.String membershipItemNextPaymentText = null;
        java.lang.String membershipItemPendingStatusText = null;
        java.lang.String membershipItemPriceText = null;
        int membershipItemHasOverdueMBLVisib = 0;
        int membershipItemHasNameMBLVisib = 0;
        int membershipItemOnHoldMBLVisib = 0;
        int membershipItemPendingMBLVisib = 0;
        int membershipItemApprovalStatusValueMBLVisib = 0;
        boolean membershipItemApprovalStatusValue = false;
        boolean membershipItemPending = false;
        boolean membershipItemOnHold = false;
        boolean membershipItemHasOverdue = false;
        boolean membershipItemHasName = false;
        AccountViewModel membershipItem = this.membershipItem;

        // A new item (0x1) and a full invalidation (0x2) both enter here and are handled the same
        // way.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item every string stays null and every flag false, so all five views end
            // up GONE (8) and their text is cleared.
            if (membershipItem != null) {
                // read membershipItem.hasOverdue
                membershipItemHasOverdue = membershipItem.hasOverdue();
                // read membershipItem.name
                membershipItemName = membershipItem.getName();
                // read membershipItem.hasName
                membershipItemHasName = membershipItem.hasName();
                // read membershipItem.nextPaymentText
                membershipItemNextPaymentText = membershipItem.getNextPaymentText();
                // read membershipItem.pendingStatusText
                membershipItemPendingStatusText = membershipItem.getPendingStatusText();
                // read membershipItem.priceText
                membershipItemPriceText = membershipItem.getOverdueText();
                // read membershipItem.onHold
                membershipItemOnHold = membershipItem.isOnHold();
                // read membershipItem.pending
                membershipItemPending = membershipItem.isPending();
                // read membershipItem.approvalStatusValue
                membershipItemApprovalStatusValue = membershipItem.isEnabled();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(membershipItemHasOverdue) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(membershipItemHasName) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(membershipItemOnHold) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(membershipItemPending) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(membershipItemApprovalStatusValue) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read membershipItem.hasOverdue ? View.VISIBLE : View.GONE
        membershipItemHasOverdueMBLVisib = (membershipItemHasOverdue) ? 0 : 8;
        // read membershipItem.hasName ? View.VISIBLE : View.GONE
        membershipItemHasNameMBLVisib = (membershipItemHasName) ? 0 : 8;
        // read membershipItem.onHold ? View.VISIBLE : View.GONE
        membershipItemOnHoldMBLVisib = (membershipItemOnHold) ? 0 : 8;
        // read membershipItem.pending ? View.VISIBLE : View.GONE
        membershipItemPendingMBLVisib = (membershipItemPending) ? 0 : 8;
        // read membershipItem.approvalStatusValue ? View.VISIBLE : View.GONE
        membershipItemApprovalStatusValueMBLVisib = (membershipItemApprovalStatusValue) ? 0 : 8;
        }
        // Views are written only when a bit in 0x3 was pending; for example, a second
        // executeBindings with no setter call in between finds dirtyFlags 0 and touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // Sources do not follow view names. detailsText shows the next payment text but its
            // visibility follows the payment schedule. priceText gets only its visibility, from
            // onHold. statusText shows pending status text gated by pending. actionText shows
            // the overdue text gated by hasOverdue.
            this.nameText.setVisibility(membershipItemHasNameMBLVisib);
            // TextViewBindingAdapter.setText compares with the current text before setting it, so
            // an unchanged value does not trigger a new layout.
            TextViewBindingAdapter.setText(this.nameText, membershipItemName);
            this.detailsText.setVisibility(membershipItemApprovalStatusValueMBLVisib);
            TextViewBindingAdapter.setText(this.detailsText, membershipItemNextPaymentText);
            this.priceText.setVisibility(membershipItemOnHoldMBLVisib);
            this.statusText.setVisibility(membershipItemPendingMBLVisib);
            TextViewBindingAdapter.setText(this.statusText, membershipItemPendingStatusText);
            this.actionText.setVisibility(membershipItemHasOverdueMBLVisib);
            TextViewBindingAdapter.setText(this.actionText, membershipItemPriceText);
        }
    }
}
