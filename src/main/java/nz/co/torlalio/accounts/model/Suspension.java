/*
 * Gson-parsed record of one account suspension: its ids, start and end dates decoded through
 * DateAdapter, and a fee with its billing frequency. getDurationInDays derives an inclusive day
 * count from the two dates.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nz.co.torlalio.common.model.DateAdapter;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class Suspension implements Serializable {

    @SerializedName("suspensionId")
    int suspensionId;
    @SerializedName("suspensionExternalId")
    String suspensionExternalId;
    @SerializedName("startDate")
    @JsonAdapter(DateAdapter.class)
    DateTime startDate;
    @SerializedName("endDate")
    @JsonAdapter(DateAdapter.class)
    DateTime endDate;
    @SerializedName("suspensionFee")
    double suspensionFee;
    /**
     * Reuses the account's frequency enum, so it is decoded by the same names, such as "Weekly".
     */
    @SerializedName("suspensionFeePeriod")
    TorlalioAccount.AccountFrequency suspensionFeePeriod;


    // Number of days covered, counting both start and end day; -1 if the range is missing or invalid.
    public int getDurationInDays() {
        if (endDate != null && startDate != null && !endDate.isBefore(startDate)) {
            // Both ends are cut to local dates first, so the time of day does not shorten the
            // count; for example, 18:00 on one day to 09:00 two days later gives 2 days between,
            // returned as 3.
            int daysBetween = Days.daysBetween(startDate.withTimeAtStartOfDay().toLocalDate(), endDate.withTimeAtStartOfDay().toLocalDate()).getDays();
            return daysBetween + 1;
        }
        return -1;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public double getSuspensionFee() {
        return suspensionFee;
    }

    public TorlalioAccount.AccountFrequency getSuspensionFeePeriod() {
        return suspensionFeePeriod;
    }


}
