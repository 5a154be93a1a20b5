/*
 * Gson-parsed member account: status, dates, payment and overdue details, suspension rules, past
 * suspensions and possible suspension start dates. Fields are package-private, and
 * SuspensionListAdapter reads suspensions and showProRata directly. Some getters normalise values:
 * the start date moves to the start of its day, the end date to the last second of its day, and
 * frequencies are turned back into their wire labels by reflection. The only setter after parsing
 * changes the overdue-pending flag.
 */
package nz.co.torlalio.accounts.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import nz.co.torlalio.common.model.DateAdapter;

import org.joda.time.DateTime;

public class TorlalioAccount implements Serializable {

    private final static String TAG = TorlalioAccount.class.getName();

    @SerializedName("paymentMethod")
    @Expose
    PaymentMethodResponse paymentMethod;
    @SerializedName("overdueAmount")
    @Expose
    double overdueAmount;
    /**
     * The JSON name carries an "is" prefix that the field drops; setOverduePaymentPending can
     * change the flag locally after parsing.
     */
    @SerializedName("isOverduePaymentPending")
    @Expose
    boolean overduePaymentPending;
    @SerializedName("suspensionStartDates")
    @Expose
    ArrayList<SuspensionStartDate> suspensionStartDates;
    @SerializedName("alignedWithBillingPeriod")
    @Expose
    boolean alignedWithBillingPeriod;
    @SerializedName("allowUpdatingPaymentMethod")
    @Expose
    boolean allowUpdatingPaymentMethod;
    @SerializedName("showProRata")
    @Expose
    boolean showProRata;
    @SerializedName("accountId")
    @Expose
    int accountId;
    @SerializedName("branchId")
    @Expose
    int branchId;
    @SerializedName("startDate")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime startDate;
    @SerializedName("endDate")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime endDate;
    @SerializedName("anniversaryDate")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime anniversaryDate;
    @SerializedName("status")
    @Expose
    AccountStatus status;
    /**
     * Boxed, so a missing balance stays null instead of becoming 0.
     */
    @SerializedName("concessionBalance")
    @Expose
    Integer concessionBalance;
    @SerializedName("accountType")
    @Expose
    String accountType;
    @SerializedName("accountTitle")
    @Expose
    String accountTitle;
    @SerializedName("accountDescription")
    @Expose
    String accountDescription;
    @SerializedName("billingReference")
    @Expose
    String billingReference;
    @SerializedName("suspensionDaysMinimum")
    int suspensionDaysMinimum;
    @SerializedName("suspensionFee")
    double suspensionFee;
    @SerializedName("suspensionFeeFrequency")
    AccountFrequency suspensionFeeFrequency;
    @SerializedName("allowSuspensions")
    boolean allowSuspensions;
    /**
     * Handed directly to SuspensionListAdapter as its backing list.
     */
    @SerializedName("suspensions")
    ArrayList<Suspension> suspensions;
    @SerializedName("paymentScheduleExisting")
    boolean paymentScheduleExisting;
    @SerializedName("paymentStopped")
    boolean paymentStopped;
    @SerializedName("nextPaymentDate")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime nextPaymentDate;
    @SerializedName("payOverdueCutoffStartTime")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime payOverdueCutoffStartTime;
    @SerializedName("payOverdueCutoffEndTime")
    @Expose
    @JsonAdapter(DateAdapter.class)
    DateTime payOverdueCutoffEndTime;
    @SerializedName("paymentInstallment")
    double paymentInstallment;
    @SerializedName("paymentFrequency")
    AccountFrequency paymentFrequency;

    public TorlalioAccount() {
    }

    // Returns the serialized name declared on the enum constant.
    private String getFrequencyLabel(AccountFrequency frequency) {
        // Each enum constant is a public static field named after itself, so getField(name())
        // finds it; for example, fourWeekly yields "Four Weekly". A failed lookup is printed, and
        // null is returned.
        Field field = null;
        try {
            field = frequency.getClass().getField(frequency.name());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return field != null ? field.getAnnotation(SerializedName.class).value() : null;
    }

    /**
     * Any failure, such as a null list or a position out of range, is logged and turns into a null
     * result.
     */
    public SuspensionStartDate getSuspensionStartDate(int position) {
        try {
            return suspensionStartDates.get(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public boolean hasSuspensionStartDates() {
        // Null and empty lists both count as having no start dates, so check this before calling
        // getSuspensionStartDate.
        return suspensionStartDates != null && suspensionStartDates.size() > 0;
    }

    public ArrayList getSuspensionStartDates() {
        return suspensionStartDates;
    }

    public boolean isAlignedWithBillingPeriod() {
        return alignedWithBillingPeriod;
    }

    public boolean isConcessionCard() {
        // Compares the raw account type text with "Concession Card" exactly, case included.
        return accountType.equals("Concession Card");
    }

    public boolean isOverduePaymentPending() {
        return overduePaymentPending;
    }

    public boolean isPaymentScheduleExisting() {
        return paymentScheduleExisting;
    }

    public boolean isPaymentStopped() {
        return paymentStopped;
    }

    public void setOverduePaymentPending(boolean overduePaymentPending) {
        this.overduePaymentPending = overduePaymentPending;
    }

    public boolean isShowProRata() {
        return showProRata;
    }

    public boolean isAllowUpdatingPaymentMethod() {
        return allowUpdatingPaymentMethod;
    }

    public boolean isAllowSuspensions() {
        return allowSuspensions;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getBillingReference() {
        return billingReference;
    }

    public int getBranchId() {
        return branchId;
    }

    public Integer getConcessionBalance() {
        return concessionBalance;
    }

    // The end date is treated as inclusive, up to the last second of that day.
    public DateTime getEndDate() {
        // An end stored at 00:00 becomes 23:59:59 of that same day, and the milliseconds are left
        // as they were.
        return endDate != null ? endDate.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59) : endDate;
    }

    public DateTime getNextPaymentDate() {
        return nextPaymentDate;
    }

    public double getOverdueAmount() {
        return overdueAmount;
    }

    public DateTime getPayOverdueCutoffEndTime() {
        return payOverdueCutoffEndTime;
    }

    public DateTime getPayOverdueCutoffStartTime() {
        return payOverdueCutoffStartTime;
    }

    public String getPaymentFrequencyName() {
        // Returns the wire label, such as "Four Weekly", rather than the constant name; null when
        // no frequency was sent.
        return paymentFrequency != null ? getFrequencyLabel(paymentFrequency) : null;
    }

    public double getPaymentInstallment() {
        return paymentInstallment;
    }

    public PaymentMethodResponse getPaymentMethod() {
        return paymentMethod;
    }

    public AccountFrequency getPaymentFrequency() {
        return paymentFrequency;
    }

    public DateTime getStartDate() {
        // Drops the time of day so that comparisons start at midnight of the start day in the
        // date's own zone; startDate must be set.
        return startDate.withTimeAtStartOfDay();
    }

    public AccountStatus getStatus() {
        return status;
    }

    public int getSuspensionDaysMinimum() {
        return suspensionDaysMinimum;
    }

    public double getSuspensionFee() {
        return suspensionFee;
    }

    public AccountFrequency getSuspensionFeeFrequency() {
        return suspensionFeeFrequency;
    }

    public String getSuspensionFeeFrequencyName() {
        // Same lookup as getPaymentFrequencyName, applied to the suspension fee frequency.
        return suspensionFeeFrequency != null ? getFrequencyLabel(suspensionFeeFrequency) : null;
    }

    public enum AccountFrequency {
        @SerializedName("Daily") daily,
        @SerializedName("Weekly") weekly,
        @SerializedName("Monthly") monthly,
        @SerializedName("Fortnightly") fortnightly,
        @SerializedName("Four Weekly") fourWeekly,
        @SerializedName("BiMonthly") biMonthly,
        @SerializedName("Quarterly") quarterly,
        @SerializedName("One Off") oneOff
    }

    /**
     * The values Gson can decode for "status"; any other text leaves the field null.
     */
    public enum AccountStatus {
        @SerializedName("Active") active,
        @SerializedName("Pending") pending,
        @SerializedName("Hold") hold,
    }
}
