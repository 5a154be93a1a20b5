/*
 * Fluent builder that collects an account id, an amount and card details, then converts them into
 * a PayOverdueRequest in build(). Each setter returns the builder, so calls can be chained in any
 * order before build.
 */
package nz.co.torlalio.accounts.model;

import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

public class PayOverdueRequestBuilder {

    private int accountId;
    private double amount;
    private CreditCardInfo creditCardInfo;

    public PayOverdueRequestBuilder() {
    }

    public PayOverdueRequest build() {
        PayOverdueRequest request = new PayOverdueRequest();
        request.setAccountId(accountId);
        request.setAmount(amount);
        // Without card info the request carries no payment block at all.
        if (creditCardInfo != null) {
            PayOverdueRequest.PaymentCard payment = new PayOverdueRequest.PaymentCard();
            // String.valueOf converts each value from the card info into a plain String for the
            // JSON body.
            payment.setCardHolderName(String.valueOf(creditCardInfo.getCardholderName()));
            payment.setCardNumber(String.valueOf(creditCardInfo.getCardNumber()));
            payment.setCvc(String.valueOf(creditCardInfo.getSecurityCode()));
            payment.setExpiryDate(String.valueOf(creditCardInfo.getExpiryDate()));
            request.setPayment(payment);
        }
        return request;
    }

    public PayOverdueRequestBuilder setAccountId(int accountId) {
        this.accountId = accountId;
        return this;
    }

    public PayOverdueRequestBuilder setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public PayOverdueRequestBuilder setCreditCardInfo(CreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
        return this;
    }
}
