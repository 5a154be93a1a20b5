/*
 * Declares the view handles for the card form layout: card number, expiry date, CVV and
 * holder-name inputs, each paired with its TextInputLayout. The constructor stores the views it is
 * given and passes the binding component, root and observed-field count to ViewDataBinding.
 * CardFormBindingImpl finds the views and supplies them by position, and callers read them through
 * the public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.zenlerio.paymentforms.view.CardEditText;
import nz.co.zenlerio.paymentforms.view.CardHolderNameEditText;
import nz.co.zenlerio.paymentforms.view.CvvEditText;
import nz.co.zenlerio.paymentforms.view.ExpirationDateEditText;

public abstract class CardFormBinding extends ViewDataBinding {
    public final CvvEditText cvvInput;

    public final TextInputLayout cvvLayout;

    public final ExpirationDateEditText expirationDateInput;

    public final TextInputLayout expirationDateLayout;

    public final CardHolderNameEditText cardHolderNameInput;

    public final TextInputLayout cardHolderNameLayout;

    public final CardEditText cardNumberInput;

    public final TextInputLayout cardNumberLayout;

    /**
     * The parameters run CVV, expiry, holder name, then card number, unlike the id order in
     * CardFormBindingImpl. The subclass matches them by index, so both must change together. There
     * is no root field here, so the subclass keeps the root itself.
     */
    protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CvvEditText cvvInput, TextInputLayout cvvLayout,
                              ExpirationDateEditText expirationDateInput,
                              TextInputLayout expirationDateLayout,
                              CardHolderNameEditText cardHolderNameInput,
                              TextInputLayout cardHolderNameLayout,
                              CardEditText cardNumberInput,
                              TextInputLayout cardNumberLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvvInput = cvvInput;
        this.cvvLayout = cvvLayout;
        this.expirationDateInput = expirationDateInput;
        this.expirationDateLayout = expirationDateLayout;
        this.cardHolderNameInput = cardHolderNameInput;
        this.cardHolderNameLayout = cardHolderNameLayout;
        this.cardNumberInput = cardNumberInput;
        this.cardNumberLayout = cardNumberLayout;
    }
}
