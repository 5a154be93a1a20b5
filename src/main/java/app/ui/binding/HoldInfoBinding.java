/*
 * Shows one Suspension in a RelativeLayout: the start date, the end date, a duration text and the
 * fee, and hides the fee label and value when the fee is zero. Each setter stores its value in the
 * inherited field, sets one dirty bit, notifies observers and requests a rebind. Bit 0x1 is the
 * suspension, 0x2 the formatter, 0x4 the locale, and 0x8 (from invalidateAll) everything.
 * executeBindings takes and clears the flags under the lock, recomputes only the outputs whose
 * inputs changed and writes them to the TextViews. Higher bits are added during the pass to record
 * which side of a null or zero check was taken.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

import androidx.databinding.adapters.TextViewBindingAdapter;
import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.Suspension;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import memberships.SuspensionDurations;

public class HoldInfoBinding extends SuspensionBaseBinding {
    /**
     * There is no include. Slots 6 to 9 are found by id; slots 1 to 5 hold the views that receive
     * bound values and are not listed here. mapBindings is given 10 to cover indices 0 to 9.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.holdInfoTitle, 6);
        VIEW_IDS.put(R.id.proRataMessage, 7);
        VIEW_IDS.put(R.id.startDateLabel, 8);
        VIEW_IDS.put(R.id.durationLabel, 9);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public HoldInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private HoldInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows SuspensionBaseBinding's constructor. For example, bindings[9] (the
        // durationLabel id) comes first and bindings[3] becomes endDateValue.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
        );
        // Clears the tags on the five views that executeBindings writes to, and on the root, now
        // that mapping is done.
        this.endDateValue.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationValue.setTag(null);
        this.feeValue.setTag(null);
        this.feeLabel.setTag(null);
        this.startDateValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of every mask tested (0xf, 0xb, 0x9, 0xd), so the next pass
            // recomputes every output.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
        synchronized (this) {
            // Bit 0x2 appears only in masks 0xb and 0xf. A formatter change therefore reprints the
            // start and end dates but leaves the duration and fee untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLocale(Locale locale) {
        this.locale = locale;
        synchronized (this) {
            // Bit 0x4 appears only in masks 0xd and 0xf, so a locale change reformats the fee text
            // and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSuspension(Suspension suspension) {
        this.suspension = suspension;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new suspension recomputes all outputs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String formatterPrintEndDate = null;
        String formatterPrintStartDate = null;
        int viewVISIBLEViewGONE = 0;
        DateTime suspensionEndDate = null;
        DateTime suspensionStartDate = null;
        boolean bool$suspensionEndDateNotNull = false;
        String formatPlusOnHold = null;
        String formatFeeValueSuspensionPayment = null;
        String onHold = null;
        double suspensionFee = 0.0d;
        boolean bool$feeIsZero = false;

        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and requests another rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Suspension suspension = this.suspension;
        DateTimeFormatter formatter = this.formatter;
        Locale locale = this.locale;

        if ((dirtyFlags & 0xfL) != 0) {


            // The dates feed both the date texts (0xb) and the choice of duration text (0x9). A
            // null suspension leaves both dates null, so the end date counts as absent.
            if ((dirtyFlags & 0xbL) != 0) {

                if (suspension != null) {
                    suspensionEndDate = suspension.getEndDate();
                    suspensionStartDate = suspension.getStartDate();
                }

                bool$suspensionEndDateNotNull = (suspensionEndDate) != (null);
                if ((dirtyFlags & 0xbL) != 0) {
                    if (bool$suspensionEndDateNotNull) {
                        // 0x80 means the end date must be printed with the formatter. The 0x200
                        // bit below means the on-hold duration text must be fetched.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (bool$suspensionEndDateNotNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                // Example: with no suspension the fee is 0.0, so the test is true and both fee
                // views get GONE (8). A fee of 25.0 gives VISIBLE (0). The comparison with 0.0 is
                // exact.
                suspensionFee = (suspension != null) ? suspension.getSuspensionFee() : 0.0d;
                bool$feeIsZero = (suspensionFee) == (0.0d);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (bool$feeIsZero) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the fee views are hidden when there is no fee
                if (bool$feeIsZero) {
                    viewVISIBLEViewGONE = 8;
                } else {
                    viewVISIBLEViewGONE = 0;
                }
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            // Only the formatter's presence is checked here; a null formatter leaves the start
            // text null.
            formatterPrintStartDate = (formatter != null) ? formatter.print(suspensionStartDate) : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for a suspension, locale or full invalidation. The suspension passed on may be
            // null.
            formatFeeValueSuspensionPayment = SuspensionDurations.formatSuspensionPayment(getRoot().getContext(), suspension, locale);
        }
        // Runs only when 0x200 was set above, which means the suspension or everything changed and
        // the end date is present.
        if ((dirtyFlags & 0x200L) != 0) {
            formatPlusOnHold = SuspensionDurations.getOnHoldText(getRoot().getContext(), suspension);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            formatterPrintEndDate = (formatter != null) ? formatter.print(suspensionEndDate) : null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // a hold without an end date is shown as ongoing
            if (!bool$suspensionEndDateNotNull) {
                // Example: a formatter-only change on a hold with no end date sets no 0x80 bit, so
                // the printed end date stays null and this resource string replaces it.
                formatterPrintEndDate = this.endDateValue.getResources().getString(R.string.OnGoingMembershipText);
            }
        } else {
            formatterPrintEndDate = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // When the end date exists, the SuspensionDurations text is used; otherwise the same
            // ongoing string shown for the end date is used.
            onHold = ((bool$suspensionEndDateNotNull) ? formatPlusOnHold : this.durationValue.getResources().getString(R.string.OnGoingMembershipText));
        }

        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.endDateValue, formatterPrintEndDate);
            TextViewBindingAdapter.setText(this.startDateValue, formatterPrintStartDate);
        }
        // The duration and fee visibility depend only on the suspension, so a formatter-only or
        // locale-only change skips this block.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.durationValue, onHold);
            this.feeValue.setVisibility(viewVISIBLEViewGONE);
            this.feeLabel.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.feeValue, formatFeeValueSuspensionPayment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
