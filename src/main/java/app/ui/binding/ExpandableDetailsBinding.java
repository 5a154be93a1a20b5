/*
 * Shows a visit pass booking item on a card: six texts and three visibility values from the item
 * are spread over seven views. setBookingItem stores the item, sets dirty bit 0x1 and schedules a
 * rebind, and invalidateAll sets 0x2. executeBindings copies and clears the bits and, if either is
 * set, reads every value once and writes them all. The item is not observed, so edits inside it
 * show only after another setBookingItem or invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import memberships.VisitPassViewModel;

/**
 * The type Expandable details binding.
 */
public class ExpandableDetailsBinding extends AbstractBookingItemBinding {
    /**
     * No includes; the four expand and collapse views in slots 8 to 11 are found by id alone,
     * while slots 0 to 7 come from the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(nz.co.torlalio.R.id.expandable_text, 8);
        viewIdMap.put(nz.co.torlalio.R.id.expand_collapse_container, 9);
        viewIdMap.put(nz.co.torlalio.R.id.expand_collapse_button_text, 10);
        viewIdMap.put(nz.co.torlalio.R.id.expand_collapse_button_image, 11);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Expandable details binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ExpandableDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    /**
     * Twelve slots: 0 is the CardView root and the rest go to the superclass in its own parameter
     * order. Zero local fields means nothing is observed.
     */
    private ExpandableDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (nz.co.zenlerio.components.ui.ExpandableTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.titleLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.spotsLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 and the setter's 0x1 are the only bits, and executeBindings treats both
                // alike through mask 0x3.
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
     * Sets booking item.
     *
     * @param BookingItem the booking item
     */
    @Override
    public void setBookingItem(@Nullable VisitPassViewModel BookingItem) {
        this.bookingItem = BookingItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 14 is announced before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookingItemValidityText = null;
        int bookingItemPendingVisibility = 0;
        java.lang.String bookingItemDescription = null;
        java.lang.String bookingItemConcessionText = null;
        java.lang.String bookingItemPendingStatusText = null;
        java.lang.String bookingItemName = null;
        int bookingItemEndDateVisibility = 0;
        int bookingItemNameVisibility = 0;
        java.lang.String bookingItemPriceText = null;
        VisitPassViewModel bookingItem = this.bookingItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item every string stays null and every visibility stays 0, which is
            // View.VISIBLE, so all views show with cleared text.
            if (bookingItem != null) {
                // read bookingItem.validityText
                bookingItemValidityText = bookingItem.getValidityText();
                // read bookingItem.pendingVisibility
                bookingItemPendingVisibility = bookingItem.getPendingVisibility();
                // read bookingItem.description
                bookingItemDescription = bookingItem.getDescription();
                // read bookingItem.concessionText
                bookingItemConcessionText = bookingItem.getConcessionText();
                // read bookingItem.pendingStatusText
                bookingItemPendingStatusText = bookingItem.getPendingStatusText();
                // read bookingItem.name
                bookingItemName = bookingItem.getName();
                // read bookingItem.endDateVisibility
                bookingItemEndDateVisibility = bookingItem.getEndDateVisibility();
                // read bookingItem.nameVisibility
                bookingItemNameVisibility = bookingItem.getNameVisibility();
                // read bookingItem.priceText
                bookingItemPriceText = bookingItem.getPriceText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleLabel shows the concession text, and further down spotsLabel shows the
            // description and actionButton the price text.
            TextViewBindingAdapter.setText(this.titleLabel, bookingItemConcessionText);
            // descriptionText is set with its own setText rather than the adapter, and it receives
            // the item's name.
            this.descriptionText.setText(bookingItemName);
            this.descriptionText.setVisibility(bookingItemNameVisibility);
            // durationText gets no text here, only the same visibility as descriptionText, so the
            // two appear and disappear together.
            this.durationText.setVisibility(bookingItemNameVisibility);
            TextViewBindingAdapter.setText(this.dateText, bookingItemValidityText);
            this.dateText.setVisibility(bookingItemEndDateVisibility);
            TextViewBindingAdapter.setText(this.spotsLabel, bookingItemDescription);
            TextViewBindingAdapter.setText(this.statusLabel, bookingItemPendingStatusText);
            this.statusLabel.setVisibility(bookingItemPendingVisibility);
            TextViewBindingAdapter.setText(this.actionButton, bookingItemPriceText);
        }
    }
}
