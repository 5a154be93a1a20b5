/*
 * Binds a hold options layout that has no variables: it only looks up its views, seven by id plus
 * the root FrameLayout holdFrame, and hands them to the superclass. invalidateAll and
 * executeBindings just set and clear a single dirty bit, so a rebind changes nothing on screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The type Hold actions binding.
 */
public class HoldActionsBinding extends HoldOptionsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Slots 1 to 7 come only from these ids; slot 0, the root, is the only view whose tag is
        // cleared.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(nz.co.torlalio.R.id.add_new_hold_container, 1);
        viewIdMap.put(nz.co.torlalio.R.id.holdTitle, 2);
        viewIdMap.put(nz.co.torlalio.R.id.add_new_hold_button, 3);
        viewIdMap.put(nz.co.torlalio.R.id.addNewHoldDescription, 4);
        viewIdMap.put(nz.co.torlalio.R.id.add_new_hold_not_available_container, 5);
        viewIdMap.put(nz.co.torlalio.R.id.holdTitleDisable, 6);
        viewIdMap.put(nz.co.torlalio.R.id.notAvailableDescription, 7);
    }

    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Hold actions binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public HoldActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private HoldActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        this.holdFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it keeps hasPendingBindings true until the next
                // executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // There are no bound expressions, so clearing the bit is all a bind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
