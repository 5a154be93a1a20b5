/*
 * Binds the close-button toolbar layout, which has no variables. The constructors hand the mapped
 * views to ToolbarBaseBinding and keep the root layout, and each binding pass only clears the
 * dirty flag. invalidateAll sets the flag and requests a pass, and hasPendingBindings reports true
 * until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class CloseToolbarBinding extends ToolbarBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four toolbar views slots 1 to 4, while slot 0 holds the root layout. The casts use
     * these slots, so close_button in slot 1 becomes closeButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.main_navigation_title, 2);
        sViewsWithIds.put(R.id.navigation_branch_name, 3);
        sViewsWithIds.put(R.id.navigation_branch_change_indicator, 4);
    }

    /**
     * All bits start set, so hasPendingBindings() reports pending work before the first pass.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings fills 5 slots, one more than the highest slot used, 4.
     */
    public CloseToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The base order is close button, title, indicator and branch name, so slot 4 is passed before
     * slot 3.
     */
    private CloseToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No view depends on data, so the pass only clears the flag, and hasPendingBindings stays
     * false until the next invalidateAll.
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
            // The flag is set before requestRebind(), so hasPendingBindings() reports pending work until the next pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The local field count is 0, so no field change arrives here and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
