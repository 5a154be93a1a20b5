/*
 * Binds the visit pass purchase screen. mapBindings fills six slots: the root, the app bar
 * binding, the name, the amount, the card form and the pay button. The constructor passes slots 1
 * to 5 up to the base class in that order and watches the app bar as local field 0. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the app bar, so its pending work
 * counts as this binding's and runs in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

/**
 * Binds activity_purchase_visit_pass: the included app bar is the only part with bindings to run.
 */
public class CreditCardPaymentBindingImpl extends CreditCardPaymentBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The include hangs under the root at index 0, and its binding is stored in slot 1; views
        // found by id fill slots 2 to 5.
        INCLUDES.setIncludes(0, new String[] {"appbar_layout"}, new int[] {1}, new int[] {R.layout.appbar_layout});
        VIEW_IDS.put(R.id.membership_name, 2);
        VIEW_IDS.put(R.id.amount, 3);
        VIEW_IDS.put(R.id.creditCardForm, 4);
        VIEW_IDS.put(R.id.button_pay, 5);
    }
    private final LinearLayout rootLayout;
    /** -1 until the first pass; then 0x2 for a full invalidation and 0x1 for an app bar change. */
    private long mDirtyFlags = -1L;

    public CreditCardPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots matches the size of INCLUDES and covers the highest index, 5, used in
        // VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private CreditCardPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0 is the app bar.
        super(bindingComponent, root, 1
                , (AppBarLayoutBinding) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (nz.co.zenlerio.paymentforms.view.CreditCardForm) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        );
        // Registers the app bar as a child, so its rebind requests are carried out through this
        // binding's pass.
        setContainedBinding(this.appBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Once this binding's own flags are zero, the answer depends only on the app bar.
        return appBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, which drops a pending 0x1. This loses
            // nothing, because the app bar is invalidated next and the following pass clears both
            // bits.
            mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This runs after the flags are cleared and outside the lock, and it runs on every pass
        // whichever bits were set.
        ViewDataBinding.executeBindingsOn(appBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 on local field 0 is a change to the whole app bar and sets bit 0x1. Any other
        // pair returns false and does not mark this binding dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
