/*
 * Binds the payment screen, whose only bound part is an included app bar binding. The constructors
 * map six slots, pass the amount view, app bar binding, pay button, card form and scroll view to
 * PaymentBaseBinding, and register the app bar as watched field 0. A change reported by the app
 * bar reaches onAppBarChanged through onFieldChange and sets bit 0x1, and executeBindings clears
 * the flags and runs the app bar's pass. hasPendingBindings and invalidateAll cover both this
 * binding and the app bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.ui.EditablePaymentAmountTextView;
import nz.co.zenlerio.paymentforms.view.CreditCardForm;

public class PaymentBinding extends PaymentBaseBinding {

  /**
   * Six entries, one for each mapped slot 0 to 5.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The root at slot 0 includes appbar_layout into slot 1, which therefore holds a binding
    // object.
    sIncludes.setIncludes(
        0,
        new String[] {"appbar_layout"},
        new int[] {1},
        new int[] {R.layout.appbar_layout});
    // The amount, scroll view, card form and pay button take slots 2 to 5, and the constructor
    // passes them in the base class's order rather than slot order.
    sViewsWithIds.put(R.id.amount, 2);
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.creditCardForm, 4);
    sViewsWithIds.put(R.id.button_pay, 5);
  }

  private final LinearLayout rootLayout;

  // 0x1: app bar changed, 0x2: full rebind
  private long dirtyFlags;

  public PaymentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PaymentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves id 0 for the app bar.
    super(bindingComponent, root, 1
        , (EditablePaymentAmountTextView) bindings[2]
        , (AppBarLayoutBinding) bindings[1]
        , (AppCompatButton) bindings[5]
        , (CreditCardForm) bindings[4]
        , (ScrollView) bindings[3]
        );
    // Every bit is set so that work is pending from the start, and invalidateAll below replaces
    // this with 0x2.
    dirtyFlags = -1L;
    // Links the app bar to this binding; hasPendingBindings() and invalidateAll() below also forward to it.
    setContainedBinding(this.appBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Field id 0 sets bit 0x1 and returns true, and other ids return false.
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
   * No values of its own are bound, so clearing the flags and running the app bar's pass is all
   * the work.
   */
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(appBar);
  }

  /**
   * Pending if this binding's flags or the app bar's bindings are set.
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
   * Resets the app bar as well before scheduling this binding's pass.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    appBar.invalidateAll();
    requestRebind();
  }

  /**
   * Only local field 0, the app bar, is routed, and others return false.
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
