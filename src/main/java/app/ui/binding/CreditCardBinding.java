/*
 * Binds a layout whose root LinearLayout holds an included app bar, a CreditCardForm view and a
 * save button. mapBindings fills four slots: the root at 0, the app bar binding at 1, the form at
 * 2 by the creditCardForm id, and the button at 3 by the save_button id. The class declares no
 * variables, so a rebind only clears its dirty flags and flushes the app bar binding's pending
 * bindings. hasPendingBindings reports true while either this binding or the app bar binding still
 * has work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;
import nz.co.zenlerio.paymentforms.view.CreditCardForm;

public class CreditCardBinding extends CreditCardFormBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[] {"appbar_layout"}, new int[] {1}, new int[] {R.layout.appbar_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.creditCardForm, 2);
        VIEW_IDS.put(R.id.save_button, 3);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CreditCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private CreditCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayoutBinding) bindings[1]
                , (CreditCardForm) bindings[2]
                , (AppCompatButton) bindings[3]
        );
        // Registers the app bar binding as contained in this one, so its rebind requests go
        // through this binding.
        this.setContainedBinding(this.appBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared. setRootTag then tags the root view with this binding
        // so the binding can be looked up from the view.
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
            this.mDirtyFlags = 2;
        }
        // Invalidating the child as well ensures the executeBindingsOn call in the next pass has
        // work to run for the app bar.
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    /**
     * Any field id other than 0 returns false, so only a whole-object change sets bit 0x1 and is
     * reported as handled.
     */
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
