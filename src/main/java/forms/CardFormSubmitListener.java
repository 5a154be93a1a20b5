package forms;

import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

/** Told when the card form is submitted from the keyboard. */
public interface CardFormSubmitListener {
    void onCardFormSubmit(CreditCardInfo creditCardInfo);
}
