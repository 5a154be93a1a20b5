package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import nz.co.zenlerio.paymentforms.view.BankAccountForm;

/**
 * Holds the views of the bank account entry screen: an included app bar, the bank account form
 * and a save button. Arguments are taken by position.
 */
public abstract class BankAccountBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBar;
    public final BankAccountForm bankAccountForm;
    public final AppCompatButton saveButton;

    protected BankAccountBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayoutBinding appBar
            , BankAccountForm bankAccountForm
            , AppCompatButton saveButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bankAccountForm = bankAccountForm;
        this.saveButton = saveButton;
    }
}
