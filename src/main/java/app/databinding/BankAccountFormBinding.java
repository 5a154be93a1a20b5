/*
 * Declares the view handles for the bank-account form layout: a root LinearLayout, four text
 * inputs each paired with a TextInputLayout, and a spinner. The constructor only stores the views
 * it is given and passes the binding component, root and observed-field count up to
 * ViewDataBinding. BankAccountFormBindingImpl finds the views and supplies them by position.
 * Callers reach the inputs through these public final fields, which cannot change once the binding
 * is built.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.zenlerio.paymentforms.view.BankAccountHolderNameEditText;
import nz.co.zenlerio.paymentforms.view.BankAccountNumberEditText;
import nz.co.zenlerio.paymentforms.view.BsbEditText;
import nz.co.zenlerio.paymentforms.view.RoutingEditText;

public abstract class BankAccountFormBinding extends ViewDataBinding {
    /**
     * Root of the form; the subclass takes it from slot 0 of its mapped views.
     */
    public final LinearLayout bankAccountRoot;

    public final BankAccountHolderNameEditText bankAccountHolderNameInput;

    public final TextInputLayout bankAccountHolderNameLayout;

    public final BankAccountNumberEditText bankAccountNumberInput;

    public final TextInputLayout bankAccountNumberLayout;

    /**
     * The only non-text control in the form; the subclass fills it from slot 9 of its view table.
     */
    public final AppCompatSpinner bankAccountTypeSpinner;

    public final BsbEditText bsbNumberInput;

    public final TextInputLayout bsbNumberLayout;

    public final RoutingEditText routingNumberInput;

    public final TextInputLayout routingNumberLayout;

    /**
     * The parameter order differs from the field order above. BankAccountFormBindingImpl passes
     * views from its bindings array by position, so reordering these parameters means changing
     * that call as well.
     */
    protected BankAccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout bankAccountRoot, BankAccountHolderNameEditText bankAccountHolderNameInput,
                                     TextInputLayout bankAccountHolderNameLayout,
                                     BankAccountNumberEditText bankAccountNumberInput,
                                     TextInputLayout bankAccountNumberLayout,
                                     AppCompatSpinner bankAccountTypeSpinner, BsbEditText bsbNumberInput,
                                     TextInputLayout bsbNumberLayout, RoutingEditText routingNumberInput,
                                     TextInputLayout routingNumberLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankAccountRoot = bankAccountRoot;
        this.bankAccountHolderNameInput = bankAccountHolderNameInput;
        this.bankAccountHolderNameLayout = bankAccountHolderNameLayout;
        this.bankAccountNumberInput = bankAccountNumberInput;
        this.bankAccountNumberLayout = bankAccountNumberLayout;
        this.bankAccountTypeSpinner = bankAccountTypeSpinner;
        this.bsbNumberInput = bsbNumberInput;
        this.bsbNumberLayout = bsbNumberLayout;
        this.routingNumberInput = routingNumberInput;
        this.routingNumberLayout = routingNumberLayout;
    }
}
