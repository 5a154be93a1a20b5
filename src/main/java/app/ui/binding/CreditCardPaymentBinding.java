package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import nz.co.zenlerio.paymentforms.view.CreditCardForm;

/**
 * Holds the views of the card payment screen for a purchase: an included app bar, the name and
 * price of what is bought, the card form and a pay button. Arguments are taken by position.
 */
public abstract class CreditCardPaymentBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBar;
    public final TextView membershipName;
    public final TextView amount;
    public final CreditCardForm creditCardForm;
    public final AppCompatButton payButton;

    protected CreditCardPaymentBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayoutBinding appBar
            , TextView membershipName
            , TextView amount
            , CreditCardForm creditCardForm
            , AppCompatButton payButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.membershipName = membershipName;
        this.amount = amount;
        this.creditCardForm = creditCardForm;
        this.payButton = payButton;
    }
}
