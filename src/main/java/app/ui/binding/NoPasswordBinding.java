/*
 * Binds the no-password screen, whose only bound part is an included app bar binding. The
 * constructors map six slots and hand the app bar binding and the instruction, email field and
 * send-code button to PasswordLayoutBaseBinding. They also register the app bar as this binding's
 * only watched field. A change reported by the app bar goes through onFieldChange to
 * onAppBarChanged, which sets bit 0x1, and executeBindings clears the flags and then runs the app
 * bar's own pass. hasPendingBindings and invalidateAll cover both this binding and the app bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.torlalio.R;
import nz.co.zenlerio.components.ui.ClearableTextInputEditText;

public class NoPasswordBinding extends PasswordLayoutBaseBinding {
  /**
   * Sized for the six slots mapBindings fills, 0 to 5.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(6);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The root at slot 0 includes appbar_layout into slot 1, so bindings[1] holds the app bar's
    // binding object rather than a view.
    sIncludes.setIncludes(
        0,
        new String[] {"appbar_layout"},
        new int[] {1},
        new int[] {R.layout.appbar_layout});
    // Views found by id take slots 2 to 5.
    sViewsWithIds.put(R.id.no_password_instructions, 2);
    sViewsWithIds.put(R.id.input_email_layout, 3);
    sViewsWithIds.put(R.id.input_email, 4);
    sViewsWithIds.put(R.id.button_send_code, 5);
  }

  private final LinearLayout rootLayout;

  // 0x1: app bar changed, 0x2: full rebind
  private long dirtyFlags;

  public NoPasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NoPasswordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves field id 0 for the app bar, the id onFieldChange switches on.
    super(bindingComponent, root, 1
        , (AppBarLayoutBinding) bindings[1]
        , (AppCompatButton) bindings[5]
        , (ClearableTextInputEditText) bindings[4]
        , (TextInputLayout) bindings[3]
        , (TextView) bindings[2]
        );
    // Starts with every bit set, so work is pending from the start; invalidateAll() then sets it to 0x2.
    dirtyFlags = -1L;
    // Links the app bar to this binding; hasPendingBindings() and invalidateAll() below also forward to it.
    setContainedBinding(this.appBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only field id 0 from the app bar marks this binding dirty and returns true; any other id
   * returns false and marks nothing.
   */
  private boolean onAppBarChanged(AppBarLayoutBinding appBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * This layout binds no values itself, so the pass clears its flags and then runs the app bar's
   * pending bindings.
   */
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(appBar);
  }

  /**
   * Checks this binding's flags first and then the app bar's, so work pending in either counts.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (appBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Invalidates the app bar as well before requesting this binding's pass, so that pass finds work
   * in both.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    appBar.invalidateAll();
    requestRebind();
  }

  /**
   * Only local field 0, the app bar, is handled, and other ids return false.
   */
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onAppBarChanged((AppBarLayoutBinding) object, fieldId);
    }
    return false;
  }
}
