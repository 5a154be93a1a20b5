/*
 * Implements VerifyCodeBinding for a layout whose only bound part is an included app bar. The
 * constructor maps six slots, passes them to the parent and registers appbar as a contained
 * binding. invalidateAll, hasPendingBindings and executeBindings forward to that child, and a
 * change the app bar reports as field 0 sets bit 0x1. setVariable accepts every id without storing
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VerifyCodeBindingImpl extends VerifyCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root in slot 0 includes appbar_layout as slot 1, which mapBindings turns into an
        // AppBarLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {nz.co.torlalio.R.layout.appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.torlalio.R.id.verify_code_instructions, 2);
        sViewsWithIds.put(nz.co.torlalio.R.id.code_entry, 3);
        sViewsWithIds.put(nz.co.torlalio.R.id.code_entry_labels, 4);
        sViewsWithIds.put(nz.co.torlalio.R.id.link_resend_code, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VerifyCodeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (link_resend_code) and slot 2 (verify_code_instructions) are passed in that order
        // to match the parent's linkResendCode and verifyCodeInstructions parameters, so
        // resendLinkText ends up holding the link view.
        super(bindingComponent, root, 1
            , (app.ui.binding.AppBarLayoutBinding) bindings[1]
            , (nz.co.zenlerio.components.ui.CodeEntry) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.appbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any pending 0x1 from the app bar; executeBindings clears
                // all bits anyway and always rebinds the child.
                mDirtyFlags = 0x2L;
        }
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbar.hasPendingBindings()) {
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
        // The bits are cleared without checking which were set, because the only work is executing
        // the app bar's bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appbar
        flag 1 (0x2L): null
        flag mapping end*/
}
