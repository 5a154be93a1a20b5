/*
 * Wraps a title bar layout made of a ConstraintLayout root and one title TextView found by id; it
 * declares no variables and binds no values. The dirty bit set by invalidateAll is cleared by
 * executeBindings without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The type Toolbar title binding.
 */
public class ToolbarTitleBinding extends TitleBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Slot 0 is the ConstraintLayout root and slot 1 the title view found by this id.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(nz.co.torlalio.R.id.main_navigation_title, 1);
    }

    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Toolbar title binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private ToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // With nothing bound, clearing the bit is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
