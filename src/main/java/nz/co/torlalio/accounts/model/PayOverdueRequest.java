/*
 * Request body for paying an overdue balance, serialised by Gson from the account id, the amount
 * and an optional nested card block. It is filled only through setters, as
 * PayOverdueRequestBuilder does, and has no getters.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOverdueRequest implements Serializable {

    @SerializedName("accountId")
    @Expose
    private int accountId;
    @SerializedName("amount")
    @Expose
    private double amount;
    /**
     * Left null when no card is supplied, because the builder sets it only when card details are
     * present.
     */
    @SerializedName("payment")
    @Expose
    private PaymentCard payment;

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPayment(PaymentCard payment) {
        this.payment = payment;
    }

    /**
     * Every card field is a string holding whatever text the builder passed in, the expiry date
     * included.
     */
    public static class PaymentCard {
        @SerializedName("cardHolderName")
        @Expose
        private String cardHolderName;
        @SerializedName("cardNumber")
        @Expose
        private String cardNumber;
        @SerializedName("cvc")
        @Expose
        private String cvc;
        @SerializedName("expiryDate")
        @Expose
        private String expiryDate;

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCvc(String cvc) {
            this.cvc = cvc;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }
    }
}
