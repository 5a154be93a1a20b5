/*
 * Plain holder for a payment method's display fields, built through fromBankAccount or
 * fromCreditCard from the payment-forms models. Each factory fills only the fields its source has,
 * leaves the rest null, and tags the result with the matching PaymentType.
 */
package nz.co.torlalio.accounts.model;

import nz.co.zenlerio.paymentforms.model.BankAccountInfo;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

public class PaymentDetails {
    String holderName;
    String accountNumber;
    String reference;
    String bankCode;
    String branchCode;
    String expiryDate;
    PaymentType paymentType;

    /**
     * The argument order differs from the field order: the account number comes before the holder
     * name.
     */
    public PaymentDetails(String accountNumber, String holderName, String bankCode, String branchCode, String reference, String expiryDate, PaymentType paymentType) {
        this.accountNumber = accountNumber;
        this.holderName = holderName;
        this.bankCode = bankCode;
        this.branchCode = branchCode;
        this.reference = reference;
        this.expiryDate = expiryDate;
        this.paymentType = paymentType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getReference() {
        return reference;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public static PaymentDetails fromBankAccount(BankAccountInfo bankAccount) {
        // The account type, if present, becomes the reference; a missing type leaves the reference
        // null.
        String ref = bankAccount.getAccountType() != null ? bankAccount.getAccountType().toString() : null;
        // The bsb fills bankCode and the routing number fills branchCode, while the expiry date
        // stays null; the other getters are converted with toString, so each must return non-null.
        return new PaymentDetails(bankAccount.getAccountNumber().toString(), bankAccount.getHolderName().toString(), bankAccount.getBsb().toString(), bankAccount.getRoutingNumber().toString(), ref, null, PaymentType.bankAccount);
    }

    public static PaymentDetails fromCreditCard(CreditCardInfo creditCardInfo) {
        // The card number is stored as accountNumber; bank code, branch code and reference stay
        // null.
        return new PaymentDetails(creditCardInfo.getCardNumber().toString(), creditCardInfo.getCardholderName().toString(), null, null, null, creditCardInfo.getExpiryDate().toString(), PaymentType.creditCard);
    }
}
