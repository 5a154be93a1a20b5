/*
 * Finds the bank-account form's views and hands them to BankAccountFormBinding, with no bound data
 * or observed fields. The constructor maps the layout's root and its views with ids into a
 * ten-slot array and passes them up by index. It then tags the root with this binding and marks
 * everything dirty. The dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.zenlerio.paymentforms.R;
import nz.co.zenlerio.paymentforms.view.BankAccountHolderNameEditText;
import nz.co.zenlerio.paymentforms.view.BankAccountNumberEditText;
import nz.co.zenlerio.paymentforms.view.BsbEditText;
import nz.co.zenlerio.paymentforms.view.RoutingEditText;

public class BankAccountFormBindingImpl extends BankAccountFormBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings is given null for them.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each view id to its index in the bindings array
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bank_account_holder_name_input_layout, 1);
        viewsWithIds.put(R.id.bank_account_holder_name_input, 2);
        viewsWithIds.put(R.id.routing_number_input_layout, 3);
        viewsWithIds.put(R.id.routing_number_input, 4);
        viewsWithIds.put(R.id.bsb_number_input_layout, 5);
        viewsWithIds.put(R.id.bsb_number_input, 6);
        viewsWithIds.put(R.id.bank_account_number_input_layout, 7);
        viewsWithIds.put(R.id.bank_account_number_input, 8);
        viewsWithIds.put(R.id.bank_account_type, 9);
    }

    /**
     * Every bit is set at creation, so the binding counts as pending from the start; invalidateAll
     * then narrows it to the single bit.
     */
    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public BankAccountFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 holds the root and 1 to 9 hold the ids put in viewsWithIds. The size
        // must grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private BankAccountFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields. Each view is cast from its slot; for example, the
        // holder-name input is slot 2 because its id was put with 2 above. A mismatched index
        // casts the wrong view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (BankAccountHolderNameEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                , (BankAccountNumberEditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (AppCompatSpinner) bindings[9]
                , (BsbEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (RoutingEditText) bindings[4]
                , (TextInputLayout) bindings[3]
        );
        // Clears the tag on the root LinearLayout; setRootTag then stores this binding on root so
        // it can be looked up from the view.
        this.bankAccountRoot.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no id to handle, so every change reports false.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags alone makes hasPendingBindings return
            // false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
