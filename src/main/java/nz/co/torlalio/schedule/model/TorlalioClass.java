/*
 * Carries one class session as Gson reads it from JSON, with dates parsed by DateAdapter and
 * colour by ColorAdapter. Booking state is inferred from which nullable ids are present: a booking
 * id means booked, a waitlist id means waitlisted. The integer session id identifies a session,
 * and ClassDateGroup and MyBookingSectionAdapter compare it to match classes.
 */
package nz.co.torlalio.schedule.model;

import java.io.Serializable;

import nz.co.torlalio.common.model.ColorAdapter;
import nz.co.torlalio.common.model.DateAdapter;
import nz.co.torlalio.fitness.FitnessData;

import org.joda.time.DateTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class TorlalioClass implements Serializable {

    @Expose
    @SerializedName("sessionId")
    int sessionId;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("classGroup")
    String classGroup;

    @Expose
    @SerializedName("classDescription")
    String classDescription;

    @Expose
    @SerializedName("classImageUrl")
    String classImageUrl;

    /**
     * Parsed by DateAdapter into a Joda DateTime; both cut-off dates below use the same adapter.
     */
    @Expose
    @SerializedName("startDate")
    @JsonAdapter(DateAdapter.class)
    DateTime startDate;

    @Expose
    @SerializedName("bookingCutOffDate")
    @JsonAdapter(DateAdapter.class)
    DateTime bookingCutOffDate;

    @Expose
    @SerializedName("cancelCutOffDate")
    @JsonAdapter(DateAdapter.class)
    DateTime cancelCutOffDate;

    @Expose
    @SerializedName("sessionBookingId")
    Integer sessionBookingId;

    /**
     * Boxed so a missing key stays null; getSpotsRemaining reports that case as -1.
     */
    @Expose
    @SerializedName("spotsRemaining")
    Integer spotsRemaining;

    @Expose
    @SerializedName("sessionWaitlistId")
    Integer sessionWaitlistId;

    @Expose
    @SerializedName("waitlistSpotsRemaining")
    Integer waitlistSpotsRemaining;

    /**
     * Length in minutes: getDurationMillis multiplies by 60 and 1000, so 45 gives 2,700,000.
     */
    @Expose
    @SerializedName("duration")
    int duration;

    /**
     * Converted by ColorAdapter; stays null when the key is absent.
     */
    @Expose
    @SerializedName("colour")
    @JsonAdapter(ColorAdapter.class)
    Integer colour;

    @Expose
    @SerializedName("primaryInstructorName")
    String primaryInstructorName;

    @Expose
    @SerializedName("location")
    String location;

    @Expose
    @SerializedName("notes")
     String notes;

    @Expose
    @SerializedName("isPending")
    private boolean isPending;

    /**
     * Read by ClassDateGroup to pick a section's branch; setBranchId lets it be assigned after
     * parsing.
     */
    @Expose
    @SerializedName("branchId")
    private int branchId;

    @Expose
    @SerializedName("fitnessData")
    private FitnessData fitnessData;

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setFitnessData(FitnessData fitnessData) {
        this.fitnessData = fitnessData;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public DateTime getBookingCutOffDate() {
        return bookingCutOffDate;
    }
    public int getBranchId() {
        return branchId;
    }
    public DateTime getCancelCutOffDate() {
        return cancelCutOffDate;
    }
    public String getClassDescription() {
        return classDescription;
    }
    public String getClassGroup() {
        return classGroup;
    }
    public String getClassImageUrl() {
        return classImageUrl;
    }
    public Integer getColour() {
        return colour;
    }
    public String getDurationText() {
        // Whole minutes as a bare number with no unit.
        return Integer.toString(duration) + "";
    }
    /**
     * Computed in int arithmetic, so durations above 35,791 minutes overflow.
     */
    public int getDurationMillis() {
        return duration * 60 * 1000;
    }
    public int getDuration() {
        return duration;
    }
    public FitnessData getFitnessData() {
        return fitnessData;
    }
    public String getLocation() {
        return location;
    }
    public String getName() {
        return name;
    }
    public String getNotes() {
        return notes;
    }
    /**
     * Trims the name, and null and blank input both give null, so callers need test only for null;
     * "  x " gives "x".
     */
    public String getInstructorName() {
        if (primaryInstructorName == null)
            return null;
        String s = primaryInstructorName.trim();
        if (s.isEmpty())
            return null;
        return s;
    }
    public Integer getSessionBookingId() {
        return sessionBookingId;
    }
    public int getSessionId() {
        return sessionId;
    }
    /**
     * -1 stands for a missing value, apart from any real count of zero or more.
     */
    public int getSpotsRemaining() {
        return spotsRemaining == null ? -1 : spotsRemaining.intValue();
    }
    public DateTime getStartDate() {
        return startDate;
    }
    public Integer getWaitlistSpotsRemaining() {
        return waitlistSpotsRemaining;
    }
    /**
     * Compares session ids only; cc must not be null.
     */
    public boolean isSameSession(TorlalioClass cc) {
        return this.getSessionId() == cc.getSessionId();
    }
    public boolean hasBooking() {
        return sessionBookingId != null;
    }
    public boolean hasWaitlist() {
        return sessionWaitlistId != null;
    }
    public boolean isPending() { return isPending; }
}
