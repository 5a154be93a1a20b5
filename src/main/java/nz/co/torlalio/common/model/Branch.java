package nz.co.torlalio.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import nz.co.zenlerio.paymentforms.model.BankAccountType;

import y5.a_2;
import y5.c_2;

public class Branch implements Serializable {

    @a_2
    @c_2("branchId")
    private int branchId;

    @a_2
    @c_2("publicName")
    private String publicName;

    @a_2
    @c_2("address")
    private ArrayList<String> address;

    @a_2
    @c_2("email")
    private String email;

    @a_2
    @c_2("phone")
    private String phone;

    @a_2
    @c_2("accountTypes")
    private ArrayList<BankAccountType> accountTypes;

    @a_2
    @c_2("timeZone")
    private String timeZone;

    @a_2
    @c_2("locale")
    private String locale;

    @a_2
    @c_2("timetableDays")
    private int timetableDays;

    @a_2
    @c_2("features")
    private Map<String, String> features;

    //region Getters

    public String getAddressText() {
        String text = "";
        // Joins the parts with newlines, so ["line A", "line B"] gives "line A\nline B". A null or
        // empty list gives "".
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
        // Expects a language tag such as "en-NZ".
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
