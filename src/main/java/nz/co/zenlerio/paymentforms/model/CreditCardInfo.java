/*
 * Serializable holder for entered card details, read back through getters; only the expiry date is
 * reformatted on the way out.
 */
package nz.co.zenlerio.paymentforms.model;

import java.io.Serializable;

public class CreditCardInfo implements Serializable {
    private CharSequence cardNumber;
    private CharSequence cardholderName;
    private CharSequence expiryDate;
    private CharSequence securityCode;

    public CreditCardInfo(CharSequence cardNumber, CharSequence cardholderName, CharSequence expiryDate, CharSequence securityCode) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.securityCode = securityCode;
        this.cardholderName = cardholderName;
    }

    public CharSequence getCardNumber() {
        return cardNumber;
    }

    public CharSequence getSecurityCode() {
        return securityCode;
    }

    public CharSequence getExpiryDate() {
        // Takes the first two and the last two characters, so "1225" and "122025" both give
        // "12/25"; the stored value needs at least two characters, or subSequence throws.
        String formattedMonth = expiryDate.subSequence(0, 2).toString();
        String formattedYear = expiryDate.subSequence(expiryDate.length()-2, expiryDate.length()).toString();
        return formattedMonth+"/"+formattedYear;
    }

    public CharSequence getCardholderName() {
        return cardholderName;
    }
}
