/*
 * Gson-parsed pass a branch offers for purchase: name, description, price, payment type, an
 * optional term as size and unit, a concession count, optional fixed start and end dates through
 * DateAdapter, and a free-form string map. It exposes read-only getters, and VisitPassAdapter
 * hands each one to a VisitPassViewModel.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import nz.co.torlalio.common.model.DateAdapter;

import org.joda.time.DateTime;

public class VisitPass implements Serializable {
    @SerializedName("accountTemplateId")
    @Expose
    int accountTemplateId;
    @SerializedName("accountName")
    @Expose
    String accountName;
    @SerializedName("branchId")
    @Expose
    int branchId;
    @SerializedName("description")
    @Expose
    String description;
    @SerializedName("price")
    @Expose
    double price;
    /**
     * Kept as raw text here, unlike the PaymentType enum used on accounts.
     */
    @SerializedName("paymentType")
    @Expose
    String paymentType;
    /**
     * Boxed, so a pass without a term keeps null here rather than 0.
     */
    @SerializedName("termSize")
    @Expose
    Integer termSize;
    @SerializedName("termUnit")
    @Expose
    TermUnit termUnit;
    @SerializedName("concessions")
    @Expose
    int concessions;
    @SerializedName("fixedStartDate")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime fixedStartDate;
    @SerializedName("fixedEndDate")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime fixedEndDate;
    /**
     * The getter returns this as a raw Map, so callers cast its values back to String.
     */
    @SerializedName("meta")
    @Expose
    Map<String, String> meta;

    public VisitPass() {
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAccountTemplateId() {
        return accountTemplateId;
    }

    public int getBranchId() {
        return branchId;
    }

    public int getConcessions() {
        return concessions;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getFixedEndDate() {
        return fixedEndDate;
    }

    public DateTime getFixedStartDate() {
        return fixedStartDate;
    }

    public Map getMeta() {
        return meta;
    }

    public double getPrice() {
        return price;
    }

    public Integer getTermSize() {
        return termSize;
    }

    public TermUnit getTermUnit() {
        return termUnit;
    }

    /**
     * The JSON uses plural names such as "Weeks", which map to the singular constants.
     */
    public enum TermUnit {
        @SerializedName("Days") day,
        @SerializedName("Weeks") week,
        @SerializedName("Months") month
    }
}
