/*
 * Carries one set of entered bank details from the form to the submit handler; values are set once
 * in the constructor and only read afterwards. Serialization succeeds only if the CharSequence
 * objects and the BankType passed in are themselves serializable.
 */
package nz.co.zenlerio.paymentforms.model;

import java.io.Serializable;

import nz.co.zenlerio.paymentforms.utils.BankType;

public class BankAccountInfo implements Serializable  {

    private CharSequence holderName;
    private CharSequence bsb;
    private CharSequence routingNumber;
    private CharSequence accountNumber;
    /**
     * Holds the selected account type's code, or null when no account type was selected in the
     * form.
     */
    private CharSequence accountType;
    private BankType bankType;

    public BankAccountInfo (
            CharSequence holderName,
            CharSequence bsb,
            CharSequence routingNumber,
            CharSequence accountNumber,
            CharSequence accountType,
            BankType bankType
    ) {
        this.holderName = holderName;
        this.bsb = bsb;
        this.routingNumber = routingNumber;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.bankType = bankType;
    }

    public CharSequence getHolderName (){
        return holderName;
    }

    public CharSequence getAccountNumber () {
        return accountNumber;
    }

    public CharSequence getAccountType () {
        return accountType;
    }

    public CharSequence getBsb() {
        return bsb;
    }

    public CharSequence getRoutingNumber() {
        return routingNumber;
    }

}
