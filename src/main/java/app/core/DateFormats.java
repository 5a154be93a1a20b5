/*
 * Shared Joda-Time formatters for display dates, ISO dates and times; Joda formatters are
 * immutable, so these static instances can be reused across threads.
 */
package app.core;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class DateFormats {

    public static final DateTimeFormatter dayDateLong = DateTimeFormat.forPattern("EEE, d MMM yyyy");
    public static final DateTimeFormatter dayDateShort = DateTimeFormat.forPattern("EEE, d MMM");
    public static final DateTimeFormatter dateLong = DateTimeFormat.forPattern("d MMM yyyy");
    public static final DateTimeFormatter isoDate = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter time24Hour = DateTimeFormat.forPattern("HH:mm");
    /**
     * No AM/PM marker is printed, so 13:05 and 1:05 both format as "1:05".
     */
    public static final DateTimeFormatter time12Hour = DateTimeFormat.forPattern("h:mm");

}
