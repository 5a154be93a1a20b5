/*
 * Gson-parsed suspension start option: a date decoded through DateAdapter, the minimum and maximum
 * period lengths, and the count of suspension days still remaining.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nz.co.torlalio.common.model.DateAdapter;

import org.joda.time.DateTime;

public class SuspensionStartDate implements Serializable {

    @SerializedName("date")
    @JsonAdapter(DateAdapter.class)
    DateTime date;
    /**
     * Primitive ints, so an absent period or remaining count reads as 0.
     */
    @SerializedName("minPeriod")
    @Expose
    int minPeriod;
    @SerializedName("maxPeriod")
    @Expose
    int maxPeriod;
    @SerializedName("suspensionDaysRemaining")
    @Expose
    int suspensionDaysRemaining;

    public DateTime getDate() {
        return date;
    }

    public int getMaxPeriod() {
        return maxPeriod;
    }

    public int getMinPeriod() {
        return minPeriod;
    }

    public int getSuspensionDaysRemaining() {
        return suspensionDaysRemaining;
    }

}
