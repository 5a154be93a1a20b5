/*
 * Holds the payment screen's editable amount, nested app bar binding, pay button, card form and
 * scroll view as public final fields. Each is assigned once from a subclass constructor, together
 * with its local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.accounts.ui.EditablePaymentAmountTextView;
import nz.co.zenlerio.paymentforms.view.CreditCardForm;

public abstract class PaymentBaseBinding extends ViewDataBinding {
  public final EditablePaymentAmountTextView amount;

  /**
   * A nested binding for the included app bar, not a view.
   */
  public final AppBarLayoutBinding appBar;

  public final AppCompatButton payButton;

  public final CreditCardForm creditCardForm;

  public final ScrollView scrollView;

  protected PaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditablePaymentAmountTextView amount, AppBarLayoutBinding appBar,
      AppCompatButton payButton, CreditCardForm creditCardForm, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.appBar = appBar;
    this.payButton = payButton;
    this.creditCardForm = creditCardForm;
    this.scrollView = scrollView;
  }
}
