/*
 * Checks, under Robolectric, that a WeekMonthCalendar refuses dates outside Config.minDate to
 * Config.maxDate, both when a date is set in code and when a day is tapped in the expanded month
 * grid. newCalendar's listener copies the last selected date and pager type into this test's
 * fields, so each assertion reads those fields after a call. The test sets selected back to null
 * before each step whose outcome must be told apart from the one before.
 */
package nz.co.zenlerio.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.zenlerio.calendar.common.Config;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The timetable's date range: from the 1st of last month to the end of the month after next;
 * days outside it can't be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekMonthCalendarTest {

    /**
     * Written only by onDateSelected, so null after a reset means the calendar reported no
     * selection.
     */
    private DateTime selected;
    private Config.ViewPagerType pagerType;

    private WeekMonthCalendar newCalendar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeekMonthCalendar calendar = new WeekMonthCalendar(activity, null);
        calendar.setHorizontalExpCalListener(new WeekMonthCalendar.HorizontalExpCalListener() {
            @Override
            public void onCalendarScroll(DateTime dateTime) {
            }

            @Override
            public void onDateSelected(DateTime dateTime) {
                selected = dateTime;
            }

            @Override
            public void onChangeViewPager(Config.ViewPagerType changePagerType) {
                pagerType = changePagerType;
            }
        });
        return calendar;
    }

    @Test
    public void daysOutsideTheRangeCannotBePicked() {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        // For example, on 15 May minDate is 1 April and maxDate is 31 July, both at the start of
        // the day, because today has its time cleared first.
        assertEquals(today.minusMonths(1).withDayOfMonth(1), Config.minDate);
        assertEquals(today.plusMonths(2).dayOfMonth().withMaximumValue(), Config.maxDate);

        WeekMonthCalendar calendar = newCalendar();
        calendar.setSelectedDate(Config.maxDate);
        assertEquals(Config.maxDate, selected);
        // Without this reset, a refused date would leave maxDate from the previous step in place
        // and the assertNull checks could not fail for the right reason.
        selected = null;
        calendar.setSelectedDate(Config.maxDate.plusDays(1));
        assertNull(selected);
        calendar.setSelectedDate(Config.minDate.minusDays(1));
        assertNull(selected);

        // Expanded on the last month: its days can be picked, the next month's trailing days not.
        ((TextView) calendar.getChildAt(0)).performClick();
        assertEquals(Config.ViewPagerType.MONTH, pagerType);
        assertFalse(calendar.isCollapsed());
        TextView last = null;
        for (TextView day : dayCells(calendar)) {
            DateTime date = (DateTime) day.getTag();
            // The date string is the failure message; a cell must be enabled exactly when its date
            // is not after maxDate, so leading days of earlier months stay enabled.
            assertEquals(date.toString(), !date.isAfter(Config.maxDate), day.isEnabled());
            if (date.equals(Config.maxDate)) last = day;
        }
        selected = null;
        // This relies on the expanded grid showing the maxDate cell; otherwise last stays null
        // here.
        last.performClick();
        assertEquals(Config.maxDate, selected);
    }

    /**
     * Collects day cells from every child after the first two, skipping rows that are not VISIBLE,
     * and takes each child of those rows as a TextView whose tag holds its DateTime.
     */
    private static List<TextView> dayCells(WeekMonthCalendar calendar) {
        List<TextView> cells = new ArrayList<>();
        for (int r = 2; r < calendar.getChildCount(); r++) {
            View row = calendar.getChildAt(r);
            if (row.getVisibility() != View.VISIBLE) continue;
            for (int d = 0; d < ((ViewGroup) row).getChildCount(); d++) {
                cells.add((TextView) ((ViewGroup) row).getChildAt(d));
            }
        }
        return cells;
    }
}
