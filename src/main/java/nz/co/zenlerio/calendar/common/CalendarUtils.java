package nz.co.zenlerio.calendar.common;

import android.content.res.Resources;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 *  CalendarUtils:
 *      Abstract calendar utility methods
 */
public abstract class CalendarUtils {

    //  device density values

    public static int getHeaderColumnsForDensity(Resources resources) {

        double density = resources.getDisplayMetrics().density;

        int columnCount;

        // Any density of 1.5 or more gives 2 columns, and anything lower gives 0.
        if (density >= 4.0) {
            columnCount = 2;

        } else if (density >= 3.0) {
            columnCount = 2;

        } else if (density >= 2.0) {
            columnCount = 2;

        } else if (density >= 1.5) {
            columnCount = 2;

        } else {
            columnCount = 0;
        }

        return columnCount;
    }

    public static int getCellPaddingForDensity(Resources resources) {

        double density = resources.getDisplayMetrics().density;

        int cellPadding;

        // Padding is 0 from density 3.0 up, 1 for 2.0 up to 3.0, 2 for 1.0 up to 2.0, and 0 below
        // 1.0.
        if (density >= 4.0) {

            cellPadding = 0;

        } else if (density >= 3.0) {

            cellPadding = 0;

        } else if (density >= 2.0) {

            cellPadding = 1;

        } else if (density >= 1.5) {

            cellPadding = 2;

        } else if (density >= 1.0) {

            cellPadding = 2;

        } else {

            cellPadding = 0;

        }

        return cellPadding;
    }


    //  get the date for a month pager position

    public static DateTime getMonthPageDate(int month, int year) {

        // month and year are ignored, so page 0 is minDate's month. minDate is on day 1, so every
        // result is a 1st, e.g. index 3 gives the 1st three months later.
        return Config.minDate.plusMonths(month);

    }

    public static DateTime getWeekPageDate(int week, int day) {

        // day is ignored, so page 0 is the week starting at weekPagerStart.
        return Config.weekPagerStart.plusWeeks(week);

    }

    //  computes the week of the month

    public static int getWeekOfMonth(DateTime date, final int weekstartDay) {

        DateTime startMonth = date.withDayOfMonth(1);

        // Joda's 1 (Monday) to 7 (Sunday) becomes java.util.Calendar's numbering (1 = Sunday),
        // which weekstartDay uses.
        int dayofWeekOfStartDay = startMonth.getDayOfWeek() % 7 + 1;

        int startOffset = dayofWeekOfStartDay-weekstartDay;

        if (startOffset < 0) {

            startOffset += 7;

        }

        int logicStartOffset = startOffset-1;

        // Integer division truncates toward zero. With a 1st on Wednesday and weekstartDay 2
        // (Monday), the offset is 1: day 5 gives row 1 and day 6 gives row 2.
        int row = (date.getDayOfMonth()+logicStartOffset)/7;

        return row+1;

    }

    //  checks if a date is out of range

    public static boolean isOutOfRange(DateTime date) {

        // Both bounds are inclusive. maxDate sits at 00:00 of its last day, so a later time on
        // that day counts as after it.
        return date.isBefore(Config.minDate) || date.isAfter(Config.maxDate);

    }

    public static boolean isMonthView() {

        return Config.viewType == Config.ViewPagerType.MONTH;

    }

    //  compares two dates determine if they are the same year and month

    public static boolean isSameMonth(DateTime dateOne, DateTime dateTwo) {

        return (dateOne.getYear() == dateTwo.getYear()) &&
                (dateOne.getMonthOfYear() == dateTwo.getMonthOfYear());

    }

    //  check if in current month

    public static boolean isInCurrentMonth(DateTime date) {

        return isSameMonth(Config.currentDate, date);

    }

    //  determines if two dates are in the same week

    public static boolean isSameWeek(DateTime dateOne, DateTime dateTwo, int firstDayOfWeek) {

        // firstDayOfWeek uses java.util.Calendar's numbering (1 = Sunday, 2 = Monday). Shifting
        // back (firstDayOfWeek+5)%7 days before snapping to the ISO Monday groups dates into weeks
        // that start on that day. With 2, Monday through Sunday share a week.
        dateOne = dateOne.minusDays((firstDayOfWeek + 5) % 7);

        dateTwo = dateTwo.minusDays((firstDayOfWeek + 5) % 7);

        LocalDate sameWeekStart = dateOne.withDayOfWeek(1).toLocalDate();

        LocalDate otherWeekStart = dateTwo.withDayOfWeek(1).toLocalDate();

        return sameWeekStart.equals(otherWeekStart) ? true : false;

    }

    //  Compares input date with the current date (Config.currentDate)

    public static boolean isSameWeekAsCurrent(DateTime date, final int firstDayOfWeek) {

        return isSameWeek(Config.currentDate, date, firstDayOfWeek);

    }

    //  evaluates a number day to determine if it is
    //  in the start day of the week

    public static boolean isDayInWeekStart(int dayOfWeek, int weekstartDay) {

        boolean isStart;

        // Only week starts 1, 2 and 7 are recognised, and any other value gives false.
        switch (weekstartDay) {

            case 2: isStart = dayOfWeek == 6;

                break;

            case 7: isStart = dayOfWeek == 1;

                break;

            case 1: isStart = dayOfWeek == 0;

                break;

            default: isStart = false;

                break;

        }

        return isStart;

    }

    //  get the number of months from the start

    public static int getMonthsFromStart(DateTime date, int index) {

        // index is ignored. With minDate in month 11 and date in month 2 of the next year, this
        // gives 12 + (2-11) = 3. Dates before minDate give negatives.
        return ((date.getYear()-Config.minDate.getYear())*12 + (date.getMonthOfYear()-Config.minDate.getMonthOfYear()));

    }

    //  get the weeks from the start

    public static int getWeeksFromStart(DateTime date, int index) {

        DateTime dateStart = Config.weekPagerStart.toDateTime();

        // Hours, minutes, seconds and millis all come from the start date.
        DateTime startDatePage = date
                .withHourOfDay(dateStart.getHourOfDay())
                .withMinuteOfHour(dateStart.getMinuteOfHour())
                .withSecondOfMinute(dateStart.getSecondOfMinute())
                .withMillisOfSecond(dateStart.getMillisOfSecond());

        int weeks = 0;

        // This is a linear count: weekPagerStart through 6 days later gives 0 and 7 days later
        // gives 1. Anything a day or more before the start returns -1. index is ignored.
        while (dateStart.isBefore(startDatePage.plusDays(1))) {

            dateStart = dateStart.plusWeeks(1);

            weeks++;

        }

        return weeks-1;  //  last plus week pushed beyond
                        //  so now need to come back

    }
}
