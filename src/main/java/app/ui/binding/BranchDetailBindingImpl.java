/*
 * Maps the inflated views into an 11-slot array, hands them to the superclass by position and
 * registers the app bar include as a contained binding. invalidateAll, onFieldChange and
 * executeBindings share mDirtyFlags, always read or written under the lock on this binding. Any
 * non-zero flag means bindings are pending; executeBindings clears it and runs the app bar's
 * bindings in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

/**
 * Binds the branch details layout: an included app bar above the branch name and its contact
 * sections. Only the app bar has bindings to run.
 */
public class BranchDetailBindingImpl extends BranchDetailBinding {

    /**
     * Eleven slots: 0 is the root, 1 the app bar include and 2 to 10 the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    /**
     * mapBindings places each view found by these ids at its slot, so slots 2 to 10 must match the
     * constructor's casts.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        // The appbar_layout include fills slot 1, beside the root at slot 0.
        INCLUDES.setIncludes(0, new String[] {"appbar_layout"}, new int[] {1}, new int[] {R.layout.appbar_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.branch_name, 2);
        VIEW_IDS.put(R.id.phoneSection, 3);
        VIEW_IDS.put(R.id.phone_value, 4);
        VIEW_IDS.put(R.id.email_divider, 5);
        VIEW_IDS.put(R.id.emailSection, 6);
        VIEW_IDS.put(R.id.email_value, 7);
        VIEW_IDS.put(R.id.address_divider, 8);
        VIEW_IDS.put(R.id.addressSection, 9);
        VIEW_IDS.put(R.id.address_value, 10);
    }

    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 comes from onFieldChange and 0x2 from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BranchDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private BranchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, the one onFieldChange checks.
        super(bindingComponent, root, 1
                , (AppBarLayoutBinding) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
        );
        // appBar is only set once the superclass constructor returns, so this call must come after
        // it.
        this.setContainedBinding(this.appBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last because it uses appBar, which is set only above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included app bar's pending work counts as this binding's.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces any earlier 0x1 bit, since 0x2 already asks for a full
            // rebind.
            this.mDirtyFlags = 2;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.appBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            // 0 is the id for "all properties changed" of the app bar.
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
