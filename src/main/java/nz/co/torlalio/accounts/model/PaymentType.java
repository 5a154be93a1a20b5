/*
 * Enumerates payment kinds, each carrying a string value. Gson maps JSON through the
 * @SerializedName names, while parse matches text against getValue.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.SerializedName;

import nz.co.zenlerio.paymentforms.utils.CardType;

public enum PaymentType {
    @SerializedName("BankAccount")
    bankAccount("BankAccount"),
    @SerializedName("Visa")
    visa(CardType.VISA.getName()),
    @SerializedName("Mastercard")
    mastercard(CardType.MASTERCARD.getName()),
    @SerializedName("AmericanExpress")
    americanExpress("AmericanExpress"),
    @SerializedName("CreditCard")
    creditCard("CreditCard"),
    @SerializedName("VisaOrMastercard")
    visaOrMastercard("VisaOrMastercard"),
    @SerializedName("DinersClub")
    dinersClub("DinersClub"),

    unknown(CardType.UNKNOWN.getName());

    String type;

    PaymentType(String type) {
        this.type = type;
    }

    /**
     * Compares against getValue ignoring case, so the wire names ("Visa") match too. Returns null
     * when no constant matches.
     */
    public static PaymentType parse(String value) {
        for (PaymentType type : values()) {
            if (type.getValue().equalsIgnoreCase(value)) {
                return type;
            }
        }
        // Also reached for a null value, because equalsIgnoreCase returns false for null.
        return null;
    }

    public String getValue() {
        return type;
    }
}
