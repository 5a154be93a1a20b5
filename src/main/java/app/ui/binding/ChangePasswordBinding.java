/*
 * Binds a layout whose root LinearLayout holds an included app bar, two TextInputLayouts with
 * their edit texts, a label and a save button. The constructor fills an eight-slot array through
 * mapBindings and passes the typed views to the superclass in that constructor's parameter order.
 * No variables are declared, so executeBindings only clears the dirty flags and runs the included
 * app bar's pending bindings. hasPendingBindings and invalidateAll also forward to the app bar. A
 * change reported under local field 0 with field id 0 sets bit 0x1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.torlalio.R;

public class ChangePasswordBinding extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEW_IDS;

    static {
        // The include sits inside the root at slot 0 and its binding lands in slot 1. Slots 2 to 7
        // are found by id, so INCLUDES and mapBindings both use 8.
        INCLUDES.setIncludes(0, new String[] {"appbar_layout"}, new int[] {1}, new int[] {R.layout.appbar_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.input_new_password1, 2);
        VIEW_IDS.put(R.id.input_password1, 3);
        VIEW_IDS.put(R.id.password_strength_label, 4);
        VIEW_IDS.put(R.id.input_new_password2, 5);
        VIEW_IDS.put(R.id.input_password2, 6);
        VIEW_IDS.put(R.id.button_save_password, 7);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to ids as follows: 7 is button_save_password; 2 and 5 are the two
        // input_new_password layouts; 3 and 6 are the input_password edit texts; 4 is the strength
        // label. The superclass parameter order decides which field each view lands in, so this
        // index list must follow it exactly.
        super(bindingComponent, root, 1
                , (AppBarLayoutBinding) bindings[1]
                , (AppCompatButton) bindings[7]
                , (TextInputLayout) bindings[2]
                , (TextInputLayout) bindings[5]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[6]
                , (TextView) bindings[4]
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
            // This assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2.
            // executeBindings ignores which bits are set and zeroes them all.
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
        ViewDataBinding.executeBindingsOn(this.appBar);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the only case handled, so the object is cast straight to the
                // app bar binding type. Any other id leaves result false.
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
