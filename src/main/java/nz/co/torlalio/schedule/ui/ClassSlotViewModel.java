/*
 * Turns one TorlalioClass into display state for a schedule slot: the booking button's status,
 * text, colour, enabled flag and highlight, plus formatted date, time and fitness texts. The
 * constructor runs updateButtonState once. That method compares the current clock with the class's
 * start, booking cut-off and cancel cut-off dates and with its spot, booking and waitlist flags,
 * and stores the result in fields that the button getters only read. The other getters work from
 * classInfo and the context's resources on each call, using 12- or 24-hour time as set at
 * construction.
 */
package nz.co.torlalio.schedule.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.core.DateFormats;
import app.core.ShareHelper;

import formatting.NumberFormats;

import nz.co.torlalio.R;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.zenlerio.components.ui.BookingButton;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ClassSlotViewModel
{
    public TorlalioClass classInfo;
    private Context context;
    // actual view behaviors, based on rules
    private boolean readOnly;
    /**
     * Stays 0 unless a branch of updateButtonState assigns it; the past-class, full-class and
     * booking-closed branches do not.
     */
    private int buttonColor;
    private BookingButton.StatusEnum buttonStatus;
    private String buttonText;
    private boolean buttonEnabled;
    /**
     * Button state is worked out here, once, against the clock at construction; if a cut-off
     * passes later, the getters keep returning the old state until a new view model is built.
     */
    public ClassSlotViewModel(Context context, TorlalioClass classInfo, boolean use24HourClock, boolean readOnly)
    {
        this.context = context;
        this.classInfo = classInfo;
        this.use24HourClock = use24HourClock;
        this.readOnly = readOnly;
        // update helper statuses
        updateButtonState();
    }
    /**
     * After the two early returns the branches are separate ifs, not else-ifs, so each match
     * overwrites what an earlier one set and the last match wins. The waitlist blocks come last,
     * so a class reporting both a booking and a waitlist ends in a waitlist state. Fields a branch
     * leaves alone keep their earlier values or their defaults.
     */
    private void updateButtonState()
    {
        DateTime now = DateTime.now();
        DateTime startDate = classInfo.getStartDate();
        DateTime cancelCutOff = classInfo.getCancelCutOffDate();
        DateTime bookingCutOff = classInfo.getBookingCutOffDate();
        // special case, pending
        if (classInfo.isPending()) {
            // pending override everything!
            buttonColor = ContextCompat.getColor(context, R.color.Warning);
            highlighted = false;
            buttonEnabled = true;
            buttonText = context.getString(R.string.PendingButton);
            buttonStatus = BookingButton.StatusEnum.PENDING;
            return;
        }
        // 1. state: past class
        if (now.isAfter(startDate) && !readOnly && !classInfo.hasWaitlist()) {
            buttonEnabled = false;
            buttonText = null;
            buttonStatus = BookingButton.StatusEnum.UNMARKED;
            return;
        }
        ///////////////////////////////////////////
        // 7  or 8. state: full class then future, visible on future section
        if (!classInfo.hasWaitlist() && !isBookingClosed() && classInfo.getSpotsRemaining() == 0 && classInfo.getWaitlistSpotsRemaining() != null && classInfo.getWaitlistSpotsRemaining() > 0) {
            buttonColor = ContextCompat.getColor(context, R.color.Waiting);
            highlighted = true;
            buttonEnabled = true;
            buttonText = context.getText(R.string.WaitlistButton).toString();
            buttonStatus = BookingButton.StatusEnum.CLASS_FULL_CAN_WAITLIST;
        }
        // 7. or 8. state: full class and doesnt have a waitlist, visible on future section
        if (classInfo.getSpotsRemaining() == 0 && (classInfo.getWaitlistSpotsRemaining() == null || classInfo.getWaitlistSpotsRemaining() == 0)) {
            buttonEnabled = false;
            buttonText = null;
            buttonStatus = BookingButton.StatusEnum.CLASS_FULL;
        }
        ///////////////////////////////////////////
        // 9. state: booked and no longer cancellable, visible on both sections
        if (classInfo.hasBooking() && !isCancellable()) {
            buttonColor = ContextCompat.getColor(context, R.color.BookingButton);
            highlighted = false;
            buttonEnabled = true;
            buttonText = context.getString(R.string.BookedButton);
            buttonStatus = BookingButton.StatusEnum.BOOKED_CANT_CANCEL;
        }
        // 10. state: booked and cancellable, visible on both sections
        if (classInfo.hasBooking() && isCancellable()) {
            buttonColor = ContextCompat.getColor(context, R.color.BookingButton);
            highlighted = true;
            buttonEnabled = true;
            buttonText = context.getString(R.string.BookedButton);
            buttonStatus = BookingButton.StatusEnum.BOOKED_CAN_CANCEL;
        }
        ///////////////////////////////////////////
        // 11. state: booking closed, visible only on future section
        if (!classInfo.hasBooking() && isBookingClosed()) {
            buttonEnabled = false;
            buttonText = null;
            buttonStatus = BookingButton.StatusEnum.UNBOOKED_CANT_BOOK;
        }
        // 12. state: can be booked, visible only on future section
        if (!classInfo.hasBooking() && !isBookingClosed() && classInfo.getSpotsRemaining() != 0) {
            buttonColor = ContextCompat.getColor(context, R.color.Secondary);
            highlighted = true;
            buttonEnabled = true;
            buttonText = context.getString(R.string.BookButton);
            buttonStatus = BookingButton.StatusEnum.UNBOOKED_CAN_BOOK;
        }
        ///////////////////////////////////////////
        // 13. state: in waitlist and no longer cancellable, can show in both sections
        if (classInfo.hasWaitlist() && !isCancellable()) {
            buttonColor = ContextCompat.getColor(context, R.color.Waiting);
            highlighted = false;
            buttonEnabled = true;
            buttonText = context.getText(R.string.WaitlistedButton).toString();
            buttonStatus = BookingButton.StatusEnum.IN_WAITLIST_CANT_CANCEL;
        }
        // 14. state: in waitlist and still cancellable, can show in both sections
        if (classInfo.hasWaitlist() && isCancellable()) {
            buttonColor = ContextCompat.getColor(context, R.color.Waiting);
            highlighted = true;
            buttonEnabled = true;
            buttonText = context.getText(R.string.WaitlistedButton).toString();
            buttonStatus = BookingButton.StatusEnum.IN_WAITLIST;
        }
    }
    // label texts, based on state, counts, notes and other calculated fields
    // these are their corresponding resources for strings that need plurals
    private int getStepLabelRes(int steps)
    {
        if (steps == 1)
            return R.string.StepLabel;
        else
            return R.string.StepsLabel;
    }
    // helper state properties
    public boolean hasNotes()
    {
        String notes = classInfo.getNotes();
        return notes != null && !notes.isEmpty();
    }
    public String getCategoryText()
    {
        return classInfo.getName();
    }
    public boolean hasLocation()
    {
        return classInfo.getInstructorName() != null;
    }
    /**
     * True only for a future class the user is not waitlisted on, with booking open and 1 to 3
     * spots left; 0 or 4 spots give false.
     */
    public boolean isFewSpotsLeft()
    {
        if (!classInfo.hasWaitlist() && DateTime.now().isBefore(classInfo.getStartDate())) {
            int spotsRemaining = classInfo.getSpotsRemaining();
            return spotsRemaining > 0 && spotsRemaining < 4 && !isBookingClosed();
        }
        return false;
    }
    public boolean hasMoreThanOneSpot()
    {
        return classInfo.getSpotsRemaining() > 1;
    }
    public boolean hasCalories()
    {
        return classInfo.getFitnessData() != null && classInfo.getFitnessData().getCalories() != null;
    }
    public boolean hasActivityData()
    {
        return classInfo.getFitnessData() != null;
    }
    public boolean hasSteps()
    {
        return classInfo.getFitnessData() != null && classInfo.getFitnessData().getSteps() != null;
    }
    /**
     * Before the start, a null booking cut-off means closed; otherwise booking closes once now
     * passes the cut-off. From the start time on this returns false. Example: start 18:00 and
     * cut-off 17:00 give true at 17:30 and false at 18:30.
     */
    public boolean isBookingClosed()
    {
        DateTime now = DateTime.now();
        if (now.isBefore(classInfo.getStartDate())) {
            DateTime bookingCutOff = classInfo.getBookingCutOffDate();
            if (bookingCutOff == null)
                return true;
            else
                return now.isAfter(classInfo.getBookingCutOffDate());
        } else
            return false;
    }
    public boolean hasBookingId()
    {
        Integer bookingId = classInfo.getSessionBookingId();
        return bookingId != null;
    }
    /**
     * Either a session booking id or non-empty notes counts as booked.
     */
    public boolean isBooked()
    {
        return (hasBookingId() || hasNotes());
    }
    private boolean use24HourClock;
    /**
     * Set only by updateButtonState; read by getAlpha and isHighlighted.
     */
    private boolean highlighted = false;
    /**
     * A null cancel cut-off means never cancellable; otherwise the class is cancellable strictly
     * before the cut-off instant.
     */
    public boolean isCancellable()
    {
        DateTime now = DateTime.now();
        return classInfo.getCancelCutOffDate() != null && now.isBefore(classInfo.getCancelCutOffDate());
    }
    /**
     * Reports full only while the class is ahead and booking is open; 0 spots after the cut-off or
     * the start give false.
     */
    public boolean isClassFull()
    {
        DateTime now = DateTime.now();
        return now.isBefore(classInfo.getStartDate()) && !isBookingClosed() && classInfo.getSpotsRemaining() == 0;
    }
    /**
     * The pending branch sets highlighted to false, so this separate PENDING check is what gives
     * pending slots full opacity; every other state follows the highlight.
     */
    public float getAlpha()
    {
        return buttonStatus == BookingButton.StatusEnum.PENDING || highlighted ? 1f : 0.3f;
    }
    public int getButtonColor()
    {
        return buttonColor;
    }
    public boolean hasHeartRate()
    {
        return classInfo.getFitnessData() != null && classInfo.getFitnessData().getHeartRateAvg() != null;
    }
    public boolean isHighlighted()
    {
        return highlighted;
    }
    public String getButtonText()
    {
        return buttonText;
    }
    public String getCaloriesText()
    {
        if (classInfo.getFitnessData() != null && classInfo.getFitnessData().getCalories() != null) {
            return context.getString(R.string.CaloriesLabel, NumberFormats.format(classInfo.getFitnessData().getCalories()));
        } else
            return "";
    }
    public String getDateText()
    {
        DateTimeFormatter CLASS_DATE_FORMAT = DateTimeFormat.forPattern("EEE, d MMM yyyy");
        return CLASS_DATE_FORMAT.print(classInfo.getStartDate());
    }
    /**
     * The end time is the start plus getDuration minutes. In 12-hour mode each side gets its own
     * AM or PM label from its own hour, appended with no space: a start of 11:30 with 60 minutes
     * gives 11:30 with the AM label, then 12:30 with the PM label.
     */
    public String getTimeRangeText()
    {
        DateTime startDate = classInfo.getStartDate();
        DateTime endDate = classInfo.getStartDate().plusMinutes(classInfo.getDuration());
        if (use24HourClock) {
            DateTimeFormatter INFO_TIME_FORMAT = DateTimeFormat.forPattern("HH:mm");
            return INFO_TIME_FORMAT.print(startDate) + " - " + INFO_TIME_FORMAT.print(endDate);
        } else {
            int startLabel, endLabel;
            startLabel = startDate.getHourOfDay() < 12 ? R.string.AmLabel : R.string.PmLabel;
            endLabel = endDate.getHourOfDay() >= 12 ? R.string.PmLabel : R.string.AmLabel;
            DateTimeFormatter INFO_TIME_FORMAT = DateTimeFormat.forPattern("h:mm");
            return INFO_TIME_FORMAT.print(startDate).concat(context.getString(startLabel)) + " - " + INFO_TIME_FORMAT.print(endDate).concat(context.getString(endLabel));
        }
    }
    /**
     * Uses the same AM/PM rule as getTimeRangeText, but through the shared DateFormats formatters
     * rather than a local pattern.
     */
    public String getStartTimeText()
    {
        DateTime startDate = classInfo.getStartDate();
        if (use24HourClock) {
            return DateFormats.time24Hour.print(startDate);
        } else {
            int topLabel = startDate.getHourOfDay() < 12 ? R.string.AmLabel : R.string.PmLabel;
            return DateFormats.time12Hour.print(startDate).concat(context.getString(topLabel));
        }
    }
    public String getHeartRateText()
    {
        if (classInfo.getFitnessData() != null && classInfo.getFitnessData().getHeartRateAvg() != null) {
            int avg = classInfo.getFitnessData().getHeartRateAvg();
            return context.getString(R.string.HeartRateLabel, avg + "");
        } else
            return "";
    }
    public String getHeartRateRangeText()
    {
        if (classInfo.getFitnessData() != null && classInfo.getFitnessData().getHeartRateMin() != null && classInfo.getFitnessData().getHeartRateMax() != null) {
            int min = classInfo.getFitnessData().getHeartRateMin();
            int max = classInfo.getFitnessData().getHeartRateMax();
            return context.getString(R.string.HeartRateRangeLabel, max + "", min + "");
        } else
            return "";
    }
    /**
     * Returns null when no instructor name is set; otherwise returns the first character of the
     * upper-cased name.
     */
    public String getInitial()
    {
        String instructorName = classInfo.getInstructorName();
        if (instructorName == null)
            return null;
        else
            return instructorName.toUpperCase().substring(0, 1);
    }
    String getDescription()
    {
        return ShareHelper.Companion.buildDescription(context, classInfo);
    }
    public BookingButton.StatusEnum getButtonStatus()
    {
        return buttonStatus;
    }
    /**
     * Returns an empty string, not null, when steps are missing, as the other fitness text getters
     * do; otherwise the count is formatted by NumberFormats and placed into the singular or plural
     * label.
     */
    public String getStepsText() {
        if (classInfo.getFitnessData() != null && classInfo.getFitnessData().getSteps() != null) {
            int steps = classInfo.getFitnessData().getSteps();
            return context.getString(getStepLabelRes(steps), NumberFormats.format(steps));
        } else
            return "";
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }
}
