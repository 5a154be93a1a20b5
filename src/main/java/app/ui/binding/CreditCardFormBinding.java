/*
 * Abstract base binding that holds an included app bar binding, a CreditCardForm view and a save
 * button as final fields. A subclass constructor assigns them once, after the base ViewDataBinding
 * is built with its expression-variable count.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import nz.co.zenlerio.paymentforms.view.CreditCardForm;

public abstract class CreditCardFormBinding extends ViewDataBinding {
    // views
    public final AppBarLayoutBinding appBar;
    public final CreditCardForm creditCardForm;
    public final AppCompatButton saveButton;

    /**
     * @param localFieldCount  Number of expression variables in the data binding.
     */
    protected CreditCardFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayoutBinding AppBar
            , CreditCardForm creditCardForm
            , AppCompatButton saveButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = AppBar;
        this.creditCardForm = creditCardForm;
        this.saveButton = saveButton;
    }
}
