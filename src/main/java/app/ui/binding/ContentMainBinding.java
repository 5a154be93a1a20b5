/*
 * Binds the main content layout, whose CoordinatorLayout root includes the main app bar layout and
 * holds a content view. The included app bar binding is both contained and observed as local field
 * 0. A change it reports sets bit 0x1, while invalidateAll sets bit 0x2 and invalidates the child
 * as well. executeBindings clears both bits and runs the child's bindings, and hasPendingBindings
 * also asks the child, so a rebind here always covers the app bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class ContentMainBinding extends AbstractContentMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 the root, 1 the content view, 2 the included app bar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the root at slot 0, and its binding is stored at slot 2.
        sIncludes.setIncludes(0, new String[] {"main_appbar_layout"}, new int[] {2}, new int[] {R.layout.main_appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_main, 1);
    }
    private final CoordinatorLayout coordinatorLayout;

    public ContentMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field; onFieldChange receives it as id 0
        // for the app bar binding.
        super(bindingComponent, root, 1
            , (AbstractAppBarBinding) bindings[2]
            , (View) bindings[1]
            );
        // The app bar's rebind requests now go through this binding.
        setContainedBinding(this.appBarBinding);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root is not a base field, so this class keeps it privately and clears its mapping
        // tag.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the app bar counts as pending here too.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 1 is set here; bit 0 is left for app bar changes. After a child change the
            // flags read 0x2 | 0x1 = 0x3 until the next executeBindings.
            dirtyFlags = 0x2L;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other local field id falls through and returns false.
                return onAppBarChanged((AbstractAppBarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onAppBarChanged(AbstractAppBarBinding sAppBarBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole observed object; other ids are ignored.
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    // Returning true tells data binding that a rebind is needed.
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change raised while it runs stays
            // pending for the next pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.appBarBinding);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
