/*
 * Binds a layout whose root LinearLayout holds an included app bar and a FrameLayout found by the
 * preferences id. mapBindings fills three slots (root, app bar binding, frame), which the
 * constructor passes to the superclass before registering the app bar as a contained binding. The
 * class declares no variables, so executeBindings only clears the dirty flags and flushes the app
 * bar's pending bindings. invalidateAll and hasPendingBindings also cover the app bar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class PreferencesBinding extends AppBarFrameBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray VIEW_IDS;

    static {
        // The include lives inside slot 0 and fills slot 1, and the frame is slot 2, so all three
        // counts here and in mapBindings are 3.
        INCLUDES.setIncludes(0, new String[] {"appbar_layout"}, new int[] {1}, new int[] {R.layout.appbar_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.preferences, 2);
    }

    private final LinearLayout rootLayout;

    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public PreferencesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private PreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayoutBinding) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.setContainedBinding(this.appBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment drops any 0x1 bit from onAppBarChanged. That is harmless because
            // executeBindings clears every bit regardless of which are set.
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
        // Runs the app bar binding's pending bindings now, inside this pass, instead of waiting
        // for a separate rebind.
        ViewDataBinding.executeBindingsOn(this.appBar);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0 :
                result = onAppBarChanged((AppBarLayoutBinding) object, fieldId);
                break;
        }
        return result;
    }
    private boolean onAppBarChanged(AppBarLayoutBinding AppBar, int fieldId) {
        switch (fieldId) {
            // 0 is the id for "all properties changed"
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
