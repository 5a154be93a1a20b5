/*
 * Binds the navigation bar layout, which has no variables. The constructors pass the mapped root,
 * filter button, filter badge and its text, title, change indicator and branch name to
 * ActionBarBinding, and each binding pass only clears the dirty flag. invalidateAll sets the flag
 * before requesting a pass, so hasPendingBindings stays true until executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class NavigationBarBinding extends ActionBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the id-found views slots 1 to 6, while slot 0 is the root ConstraintLayout, which is
     * passed first to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_navigation_title, 1);
        sViewsWithIds.put(R.id.navigation_branch_name, 2);
        sViewsWithIds.put(R.id.navigation_branch_change_indicator, 3);
        sViewsWithIds.put(R.id.filterButton, 4);
        sViewsWithIds.put(R.id.filterCountBadge, 5);
        sViewsWithIds.put(R.id.filterCountBadgeText, 6);
    }

    /**
     * All bits start set, so hasPendingBindings() reports pending work before the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public NavigationBarBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NavigationBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // this.root names a field of ActionBarBinding, while the root given to setRootTag below is
        // the constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is bound from data, so the pass just clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind() is called, so hasPendingBindings() already reports pending work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no observable fields, since the count is 0, this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
