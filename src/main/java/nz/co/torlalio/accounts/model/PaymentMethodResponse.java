/*
 * Gson-parsed description of an account's current payment method: its type, account number and
 * holder name, read back only through getters.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodResponse implements Serializable {

    @SerializedName("paymentType")
    @Expose
    PaymentType paymentType;
    @SerializedName("accountNumber")
    @Expose
    String accountNumber;
    @SerializedName("accountHolder")
    @Expose
    String accountHolder;

    public PaymentMethodResponse() {
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }
}
