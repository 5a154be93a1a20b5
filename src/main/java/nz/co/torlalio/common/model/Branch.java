/*
 * Describes one branch read from JSON by Gson: its id and public name, address lines, email and
 * phone, accepted bank account types, time zone, locale tag, timetable day count, and a
 * string-to-string features map. Only the address and locale are transformed by their getters.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import nz.co.zenlerio.paymentforms.model.BankAccountType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Branch implements Serializable {

    @Expose
    @SerializedName("branchId")
    private int branchId;

    @Expose
    @SerializedName("publicName")
    private String publicName;

    @Expose
    @SerializedName("address")
    private ArrayList<String> address;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("accountTypes")
    private ArrayList<BankAccountType> accountTypes;

    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("timetableDays")
    private int timetableDays;

    @Expose
    @SerializedName("features")
    private Map<String, String> features;

    //region Getters

    public String getAddressText() {
        // Joins the address lines with newlines and adds none at the end. A null or empty address
        // gives "". Example: ["1 Main St", "Auckland"] becomes "1 Main St\nAuckland".
        String text = "";
        if (address != null && address.size() > 0) {
            for (String part : address) {
                if (!text.isEmpty()) {
                    text = text.concat("\n");
                }
                text = text.concat(part);
            }
        }
        return text;
    }

    /**
     * Returns the stored list itself, unparameterised, so any changes a caller makes show in this
     * Branch.
     */
    public ArrayList getAccountTypes() {
        return accountTypes;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getEmail() {
        return email;
    }

    public Map getFeatures() {
        return features;
    }

    public Locale getLocale() {
        // locale must be a non-null language tag such as "en-NZ", because forLanguageTag throws on
        // null.
        return Locale.forLanguageTag(locale);
    }

    public String getPhone() {
        return phone;
    }

    public String getPublicName() {
        return publicName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getTimetableDays() {
        return timetableDays;
    }

    //endregion
}
