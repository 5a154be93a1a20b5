/*
 * Fills ScrollButtonsBinding's views for a terms screen whose only bound content is an included
 * app bar layout. The constructor maps seven slots and registers the included AppBarLayoutBinding
 * as a contained binding. invalidateAll, hasPendingBindings and executeBindings each forward to
 * that child, so the app bar is refreshed whenever this binding is. The screen has no variables of
 * its own, and setVariable accepts every id without storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TermsBinding extends ScrollButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root layout in slot 0 includes appbar_layout into slot 1, so mapBindings places an
        // AppBarLayoutBinding there rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {nz.co.torlalio.R.layout.appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.torlalio.R.id.acceptance_container, 2);
        sViewsWithIds.put(nz.co.torlalio.R.id.agree_button, 3);
        sViewsWithIds.put(nz.co.torlalio.R.id.disagree_button, 4);
        sViewsWithIds.put(nz.co.torlalio.R.id.terms_scroll, 5);
        sViewsWithIds.put(nz.co.torlalio.R.id.terms, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public TermsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included app bar counts as local field 0, which
        // onFieldChange dispatches to onChangeAppbar.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (app.ui.binding.AppBarLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            );
        // Makes this binding the container of appBar, so a rebind requested by the app bar is
        // routed through this binding.
        setContainedBinding(this.appBar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the app bar.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((app.ui.binding.AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(AppBarLayoutBinding appbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other ids reported by the app bar are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's bits first, then runs the app bar's pending bindings; nothing of
        // its own is bound.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbar
        flag 1 (0x2L): null
        flag mapping end*/
}
