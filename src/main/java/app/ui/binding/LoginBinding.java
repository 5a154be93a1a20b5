/*
 * Binds the login screen. mapBindings fills nine slots, the ConstraintLayout root plus eight views
 * by id, and the constructor passes every view except the root to AbstractLoginBinding in its
 * parameter order. The root is kept privately here. There are no variables or observed fields, so
 * invalidateAll only sets one dirty bit, executeBindings clears it, and nothing else runs on a
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.torlalio.R;
import nz.co.zenlerio.components.ui.ClearableTextInputEditText;

public class LoginBinding extends AbstractLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is where mapBindings stores the view with that id; the casts in the private
        // constructor read the same numbers.
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.input_email_layout, 2);
        sViewsWithIds.put(R.id.input_email, 3);
        sViewsWithIds.put(R.id.input_password_layout, 4);
        sViewsWithIds.put(R.id.input_password, 5);
        sViewsWithIds.put(R.id.button_login, 6);
        // The setup link is slot 7 and the forgot-password link slot 8. The constructor passes 8
        // before 7 because the base constructor takes forgotPasswordLink first; swapping them
        // would wire each button to the other's field.
        sViewsWithIds.put(R.id.link_setup_new_user, 7);
        sViewsWithIds.put(R.id.link_forgot_password, 8);
    }
    private final ConstraintLayout rootLayout;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (ClearableTextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (ImageView) bindings[1]
            );
        // Kept here rather than in the base class, so only this binding reaches the root
        // ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag data binding used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so this only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, because the login layout binds no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, so a change is never reported.
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
