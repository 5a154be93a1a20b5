/*
 * Finds the card form's views and hands them to CardFormBinding, binding no data and observing no
 * fields. The constructor maps the root and eight views with ids into a nine-slot array and passes
 * the eight inputs and layouts up by index. It keeps the root LinearLayout in its own field, since
 * the base class has none. A dirty flag is the only state: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.zenlerio.paymentforms.R;
import nz.co.zenlerio.paymentforms.view.CardEditText;
import nz.co.zenlerio.paymentforms.view.CardHolderNameEditText;
import nz.co.zenlerio.paymentforms.view.CvvEditText;
import nz.co.zenlerio.paymentforms.view.ExpirationDateEditText;

public class CardFormBindingImpl extends CardFormBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_number_input_layout, 1);
        viewsWithIds.put(R.id.card_number_input, 2);
        viewsWithIds.put(R.id.card_expiration_input_layout, 3);
        viewsWithIds.put(R.id.card_expiration_input, 4);
        viewsWithIds.put(R.id.card_cvv_input_layout, 5);
        viewsWithIds.put(R.id.card_cvv_input, 6);
        viewsWithIds.put(R.id.card_holder_name_input_layout, 7);
        viewsWithIds.put(R.id.card_holder_name_input, 8);
    }

    /**
     * All bits are set at creation, so the binding is pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    private final LinearLayout rootLayout;

    public CardFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private CardFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the CVV input is slot 6 and its layout slot 5, matching the puts in the
        // static block.
        super(bindingComponent, root, 0
                , (CvvEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (ExpirationDateEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (CardHolderNameEditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (CardEditText) bindings[2]
                , (TextInputLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after slot 0 is cast; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; no view is written.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
