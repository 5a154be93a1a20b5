package forms;

import nz.co.zenlerio.paymentforms.model.BankAccountInfo;

/** Told when the bank account form is submitted from the keyboard. */
public interface BankAccountFormSubmitListener {
    void onBankAccountSubmit(BankAccountInfo bankAccountInfo);
}
