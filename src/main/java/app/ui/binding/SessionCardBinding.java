/*
 * Binds a session card to a VisitsAccountViewModel. setSessionItem stores the item, sets bit 0x1
 * and requests a rebind, while invalidateAll sets 0x2. executeBindings snapshots and clears the
 * flags, reads texts and visibility flags from the item and applies them to six text views. Each
 * view is either shown with VISIBLE or removed with GONE. A null item hides every view and sets
 * null text on the five text-bound ones.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import memberships.VisitsAccountViewModel;

public class SessionCardBinding extends AbstractSessionCardBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * There are no id lookups: all seven slots, the root at 0 and the six text views, are found
     * through layout tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray indexedViews = null;

    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long  dirtyFlags = -1L;

    @NonNull
    private final CardView cardRoot;

    public SessionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, indexedViews));
    }

    private SessionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to fields in the superclass parameter order: time 4, title 1, spots 6, coach 2,
        // location 5 and price 3.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3] );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.sessionTime.setTag(null);
        this.sessionTitle.setTag(null);
        this.sessionSpots.setTag(null);
        this.sessionCoach.setTag(null);
        this.sessionLocation.setTag(null);
        this.sessionPrice.setTag(null);
        // Attaches this binding to the root view once all tags used for mapping have been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSessionItem(@Nullable VisitsAccountViewModel SessionItem) {
        // Stored without a change check, so setting the same item again still rebinds every view.
        this.sessionItem = SessionItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 8 changed; the views themselves are
        // updated by the rebind that follows.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2. A pending 0x1 is dropped, but 0x2 alone still passes
            // the 0x3 test, so nothing is skipped.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so an item set during this pass marks the
            // flags again and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read into a local once, so the whole pass works from the same item reference.
        VisitsAccountViewModel sessionItem = this.sessionItem;
        String sessionItemTimeText = null;
        boolean sessionItemTitleVisible = false;
        boolean sessionItemLocationVisible = false;
        String sessionItemSpotsText = null;
        String sessionItemCoachText = null;
        String sessionItemRemainingVisitsText = null;
        String sessionItemLocationText = null;
        boolean sessionItemRemainingVisitsVisible = false;
        boolean sessionItemTimeVisible = false;
        boolean sessionItemCoachVisible = false;
        boolean sessionItemSpotsVisible = false;
        int sessionItemTitleViewVISIBLEViewGONE = 0;
        int sessionItemLocationViewVISIBLEViewGONE = 0;
        int sessionItemSpotsViewVISIBLEViewGONE = 0;
        int sessionItemTimeViewVISIBLEViewGONE = 0;
        int sessionItemRemainingVisitsViewVISIBLEViewGONE = 0;
        int sessionItemCoachViewVISIBLEViewGONE = 0;

        // Either a new item (0x1) or a full invalidate (0x2) recomputes and rewrites all six
        // views. With neither bit set, nothing changes.
        long dirtyFlagsAnd0x3L = dirtyFlags & 0x3L;
        if (dirtyFlagsAnd0x3L != 0) {

            // Each view is paired with item getters. Title and coach both follow hasName, and the
            // coach shows getName. Spots use hasOverdue and getOverdueText, location uses
            // isPending and getPendingStatusText, time uses isTimeVisible and getTimeText, and
            // price uses hasRemainingVisits and getRemainingVisitsText.
            if (sessionItem != null) {
                // read SessionItem.timeText
                sessionItemTimeText = sessionItem.getTimeText();
                // read SessionItem.titleVisible
                sessionItemTitleVisible = sessionItem.hasName();
                // read SessionItem.locationVisible
                sessionItemLocationVisible = sessionItem.isPending();
                // read SessionItem.remainingVisitsText
                sessionItemRemainingVisitsText = sessionItem.getRemainingVisitsText();
                // read SessionItem.coachText
                sessionItemCoachText = sessionItem.getName();
                // read SessionItem.spotsVisible
                sessionItemSpotsVisible = sessionItem.hasOverdue();
                // read SessionItem.spotsText
                sessionItemSpotsText = sessionItem.getOverdueText();
                // read SessionItem.timeVisible
                sessionItemTimeVisible = sessionItem.isTimeVisible();
                // read SessionItem.remainingVisitsVisible
                sessionItemRemainingVisitsVisible = sessionItem.hasRemainingVisits();
                // read SessionItem.locationText
                sessionItemLocationText = sessionItem.getPendingStatusText();
                // read SessionItem.coachVisible
                sessionItemCoachVisible = sessionItem.hasName();
            }

            if (dirtyFlagsAnd0x3L != 0) {
                if (sessionItemTitleVisible) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (sessionItemLocationVisible) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (sessionItemSpotsVisible) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sessionItemTimeVisible) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sessionItemRemainingVisitsVisible) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sessionItemCoachVisible) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // read SessionItem.titleVisible ? View.VISIBLE : View.GONE
            sessionItemTitleViewVISIBLEViewGONE = sessionItemTitleVisible ? View.VISIBLE : View.GONE;
            // read SessionItem.locationVisible ? View.VISIBLE : View.GONE
            sessionItemLocationViewVISIBLEViewGONE = (sessionItemLocationVisible) ? (View.VISIBLE) : (View.GONE);
            // read SessionItem.spotsVisible ? View.VISIBLE : View.GONE
            sessionItemSpotsViewVISIBLEViewGONE = sessionItemSpotsVisible ? View.VISIBLE : View.GONE;
            // read SessionItem.timeVisible ? View.VISIBLE : View.GONE
            sessionItemTimeViewVISIBLEViewGONE = sessionItemTimeVisible ? View.VISIBLE : View.GONE;
            // read SessionItem.remainingVisitsVisible ? View.VISIBLE : View.GONE
            sessionItemRemainingVisitsViewVISIBLEViewGONE = sessionItemRemainingVisitsVisible ? View.VISIBLE : View.GONE;
            // read SessionItem.coachVisible ? View.VISIBLE : View.GONE
            sessionItemCoachViewVISIBLEViewGONE = sessionItemCoachVisible ? View.VISIBLE : View.GONE;
        }

        // Example: an item with hasName true, hasOverdue false and isPending true shows title and
        // coach, with the coach reading getName. It removes spots with GONE and shows location
        // with getPendingStatusText. sessionTitle only gets a visibility here, never a text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sessionTime.setVisibility(sessionItemTimeViewVISIBLEViewGONE);
            // setText leaves the view alone when the new text equals what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionTime, sessionItemTimeText);
            this.sessionTitle.setVisibility(sessionItemTitleViewVISIBLEViewGONE);
            this.sessionSpots.setVisibility(sessionItemSpotsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionSpots, sessionItemSpotsText);
            this.sessionCoach.setVisibility(sessionItemCoachViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionCoach, sessionItemCoachText);
            this.sessionLocation.setVisibility(sessionItemLocationViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionLocation, sessionItemLocationText);
            // GONE removes the view from the card's layout, so a hidden line takes no space,
            // unlike INVISIBLE.
            this.sessionPrice.setVisibility(sessionItemRemainingVisitsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionPrice, sessionItemRemainingVisitsText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
