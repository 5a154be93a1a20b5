/*
 * Binds the timetable app bar layout. mapBindings fills four slots (root, content frame, included
 * binding, toolbar), and the constructor hands the frame and the toolbar to the base fields. The
 * included ActionBarBinding is held as a contained binding, so invalidateAll, hasPendingBindings
 * and executeBindings each pass through to it. No variables or observed fields exist here, so the
 * only work on a rebind is the child's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.torlalio.R;

public class AppBarTimetableBinding extends AbstractAppBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the AppBarLayout root, 1 the content frame, 2 the included
        // binding and 3 the toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 1, and its binding, built from
        // appbar_content_timetable, is stored at slot 2.
        sIncludes.setIncludes(1, new String[] {"appbar_content_timetable"}, new int[] {2}, new int[] {R.layout.appbar_content_timetable});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is mapped only if it matches the id used in the layout.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    private final AppBarLayout appBarLayout;
    private final ActionBarBinding contentBinding;

    public AppBarTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppBarTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (Toolbar) bindings[3]
            );
        // Clears the tag data binding used to find this view during mapping.
        this.contentFrame.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.contentBinding = (ActionBarBinding) bindings[2];
        // The child now reports rebind requests through this binding, so both are rebound in one
        // pass.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This is checked after the own flags, so a pending child still counts as pending even
        // when this binding is clean.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes a full refresh cover the included views too.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so there is no observed field that could mark this binding
        // dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings now, inside this pass.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
