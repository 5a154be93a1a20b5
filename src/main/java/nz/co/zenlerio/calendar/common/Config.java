package nz.co.zenlerio.calendar.common;

import shared.LocaleSettings;
import org.joda.time.DateTime;

/**
 *  Config:
 *      Configuration values
 *      shared between components
 */
public abstract class Config {

    //  CalendarView and CalendarAnimator
    //  heights used to animate to correct size

    public static int weekHeight, monthHeight;

    //  Values calculated based on today's date at start time
    //  to determine the limit of the week and month pagers

    public static DateTime today,
                                startDate,
                                minDate,
                                maxDate,
                                weekPagerStart,
                                weekPagerEnd;

    //  Default view type
    private static final ViewPagerType defaultViewType = ViewPagerType.WEEK;

    //  In CalendarUtils this determines if a date is in a particular view

    public static ViewPagerType viewType;

    //  Current date of the active pager and the selected date

    public static DateTime currentDate, selectedDate;

    //  ============================================================================
    //  For state
    //  ============================================================================

    public static int scrollOffset;

    public static int scrollPosition;

    //  extra height of the month to add when centering

    public static float extraHeight;

    //  row position state

    public static int lastPagerRow;

    public static int lastPagerColumn;

    public static int selectedRow;    //  the row passed to the animation progress

    static {

        //  today with 00:00 time
        today = new DateTime().withTimeAtStartOfDay();

        // Everything derived below reads today, so it has to be set first. These values are
        // computed once, when the class loads, and don't move if the app runs past midnight.
        startDate = today;

        //  min month
        minDate = today.minusMonths(1).withDayOfMonth(1);
        //  max month
        //  is the end of the current, next and next then month
        maxDate = today.plusMonths(2).dayOfMonth().withMaximumValue();

        //  start of the week containing the beginning of the min month
        weekPagerStart = computeWeekPagerStart();

        //  end of the week containing the beginning of the month after the max month
        weekPagerEnd = computeWeekPagerEnd();

        // The pager type in use until something reassigns viewType.
        viewType = defaultViewType;

        //  current date is today
        currentDate = startDate;
        selectedDate = startDate;


        scrollOffset = 0;
        scrollPosition = 0;

        extraHeight = 0;

        lastPagerRow = 0;
        lastPagerColumn = 0;

        selectedRow = 0;

    }

    //  last date of the week pager range

    public static DateTime computeWeekPagerEnd() {

        //  beginning of the month after the max month,
        //  moved forward to the end of its week

        DateTime iNextMonth = today.plusMonths(3);

        // plusMonths clamps to the end of a shorter month, e.g. the 31st plus 3 months can land on
        // the 30th. The month is still the right one, so the step back to day 1 holds.
        int dayOfMonthStart = iNextMonth.getDayOfMonth();
        iNextMonth = iNextMonth.plusDays(-(dayOfMonthStart-1));

        int daysInWeek = 7;
        // This counts in ISO Monday-based weeks and ignores the locale's first day of week.
        int dayOfWeek = iNextMonth.getDayOfWeek(); //  1=Monday, 2=Tuesday, ...

        int daysToAddToReachEndOfWeek = daysInWeek-dayOfWeek;

        // The result is the Monday after the week that holds the 1st. A 1st on Wednesday (3) adds
        // 4+1 = 5 days. A 1st on Sunday (7) adds 0+1 = 1 day.
        iNextMonth = iNextMonth.plusDays(daysToAddToReachEndOfWeek+1);

        return iNextMonth;
    }

    //  first date of the week pager range

    public static DateTime computeWeekPagerStart() {

        int daysBack;
        DateTime iMinMonthAdjusted;

        //  beginning of the min month,
        //  moved back to the first day of its week

        iMinMonthAdjusted = today.plusMonths(-1);

        int dayOfMonthStart = iMinMonthAdjusted.getDayOfMonth();
        iMinMonthAdjusted = iMinMonthAdjusted.plusDays(-(dayOfMonthStart-1));

        // Joda's getDayOfWeek runs 1 (Monday) to 7 (Sunday); "% 7 + 1" gives java.util.Calendar's
        // numbering (1 = Sunday), which the locale value uses. If the locale value is larger,
        // daysBack is negative and is wrapped into the previous week.
        daysBack = iMinMonthAdjusted.getDayOfWeek() % 7 + 1 - LocaleSettings.getInstance().getFirstDayOfWeek();

        if (daysBack < 0) {

            daysBack = daysBack + 7;

        }

        if (daysBack > 7) {

            daysBack = daysBack - 7;

        }

        // A 1st on Friday with first day 2 (Monday) gives daysBack 4, the Monday before the 1st.
        iMinMonthAdjusted = iMinMonthAdjusted.plusDays(-daysBack);

        return iMinMonthAdjusted;
    }

    public enum ViewPagerType {
        MONTH,
        WEEK
    }

}
