/*
 * Holds the pay-overdue amount and status text views as public final fields, set once from a
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PayOverdueBaseBinding extends ViewDataBinding {
  public final TextView payOverdueAmount;

  public final TextView payOverdueStatus;

  protected PayOverdueBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payOverdueAmount, TextView payOverdueStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payOverdueAmount = payOverdueAmount;
    this.payOverdueStatus = payOverdueStatus;
  }
}
