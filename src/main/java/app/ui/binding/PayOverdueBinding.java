/*
 * Binds the pay-overdue layout, which has no variables. The constructors map three slots, pass the
 * amount and status views to PayOverdueBaseBinding and keep the ConstraintLayout root, and each
 * binding pass only clears the dirty flag. invalidateAll sets the flag and requests a pass, so
 * hasPendingBindings is true until executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class PayOverdueBinding extends PayOverdueBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * pay_overdue_amount goes to slot 1 and pay_overdue_status to slot 2, while slot 0 holds the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_overdue_amount, 1);
        sViewsWithIds.put(R.id.pay_overdue_status, 2);
    }

    /**
     * Every bit is set at start, so the first hasPendingBindings() check is true.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PayOverdueBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PayOverdueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No data drives these views, so the pass only resets the flag to zero.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marked pending before requestRebind() is called.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The local field count is 0, so this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
