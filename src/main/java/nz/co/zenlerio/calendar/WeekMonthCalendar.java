/*
 * Draws a date grid of up to six week rows and keeps its state in the static Config and Marks.
 * That state is the view type, the current date (which week or month is shown), the selected date
 * and the per-day marks. Each change (a tap, fling, vertical drag, header tap or public setter)
 * updates that state and then calls refresh, which rebinds every visible cell. The listener is
 * told only after that redraw. onInterceptTouchEvent lets taps reach the cells but claims the
 * stream once a move passes the touch slop. onTouchEvent then feeds flings to the gesture detector
 * and turns a long vertical drag into one expand or collapse.
 */
package nz.co.zenlerio.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.state.ViewState;
import nz.co.zenlerio.calendar.common.CalendarUtils;
import nz.co.zenlerio.calendar.common.Config;
import nz.co.zenlerio.calendar.common.Marks;
import shared.LocaleSettings;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A calendar that shows one week (collapsed) or a whole month (expanded). Swiping sideways moves
 * by a week or a month within Config's range; dragging down expands it, dragging up collapses it;
 * the header toggles too. Tapping a day selects it. Days outside the range are disabled; days with
 * a booking (Marks.CustomMarks.BOOKING_EXISTS) show a dot.
 */
public class WeekMonthCalendar extends LinearLayout {

    /**
     * Each callback fires after the grid is redrawn. A scroll passes the new current date, a
     * selection passes the tapped day, and a view change passes the new type.
     */
    public interface HorizontalExpCalListener {
        void onCalendarScroll(DateTime dateTime);

        void onDateSelected(DateTime dateTime);

        void onChangeViewPager(Config.ViewPagerType changePagerType);
    }

    /**
     * Six rows fit any month: a 31-day month starting on the last weekday column spans 1 + 28 + 2
     * days, which is six weeks.
     */
    private static final int ROWS = 6;

    private final TextView header;
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    /**
     * Indexed by row, then column; each cell's tag holds the date it last showed.
     */
    private final TextView[][] cells = new TextView[ROWS][7];
    private final TextView[] dayNames = new TextView[7];
    private final GestureDetector gestures;
    private final int touchSlop;
    private final int accentColor;
    private final int textColor;

    private HorizontalExpCalListener listener;
    private float downX;
    private float downY;
    /**
     * Set once a drag has toggled the view, so the same drag cannot toggle it back.
     */
    private boolean dragHandled;

    public WeekMonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Theme accent and primary text colours, with fallbacks; the array is recycled right after
        // reading.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent, android.R.attr.textColorPrimary});
        accentColor = a.getColor(0, Color.rgb(0x00, 0x79, 0x6B));
        textColor = a.getColor(1, Color.BLACK);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        // A header tap flips between week and month, through the same path as a vertical drag.
        header.setOnClickListener(v -> setViewType(CalendarUtils.isMonthView() ? Config.ViewPagerType.WEEK : Config.ViewPagerType.MONTH));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout names = new LinearLayout(context);
        for (int d = 0; d < 7; d++) {
            dayNames[d] = newCell(context);
            dayNames[d].setAlpha(0.6f);
            names.addView(dayNames[d], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int cellHeight = (int) (40 * density);
        for (int r = 0; r < ROWS; r++) {
            rows[r] = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                TextView cell = newCell(context);
                // The tag is written in bindCell, so a click reports the date last drawn in that
                // cell.
                cell.setOnClickListener(v -> onCellClicked((DateTime) v.getTag()));
                cells[r][d] = cell;
                rows[r].addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(rows[r], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector report the fling that follows.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings move the grid; a leftward fling (negative
                // velocity) goes forward one period.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    scrollBy(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });

        // The constructor resets the shared static state: it clears marks, marks today, selects
        // Config.startDate and shows its week.
        Marks.initMarks();
        Marks.markToday();
        Marks.selectDate(Config.startDate);
        Config.viewType = Config.ViewPagerType.WEEK;
        Config.currentDate = Config.startDate;
        refresh();
    }

    private TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(textColor);
        return cell;
    }

    public void setHorizontalExpCalListener(HorizontalExpCalListener listener) {
        this.listener = listener;
    }

    /**
     * Back to today, in the week view.
     */
    public void reset() {
        Marks.selectDate(Config.today);
        Config.currentDate = Config.today;
        Config.viewType = Config.ViewPagerType.WEEK;
        refresh();
    }

    /**
     * Selects the date and shows its week or month, as a tap on that day would.
     */
    public void setSelectedDate(DateTime date) {
        if (date == null) {
            return;
        }
        // Truncating to midnight matches the start-of-day dates the grid cells carry.
        onCellClicked(date.withTimeAtStartOfDay());
    }

    public void refreshMarks() {
        refresh();
    }

    public boolean isCollapsed() {
        return !CalendarUtils.isMonthView();
    }

    /**
     * Where a drag that a parent passes on (in raw screen coordinates) started.
     */
    public void setTouchDownPoint(float x, float y) {
        // Raw coordinates keep the point comparable to the raw values read in onTouchEvent.
        // Clearing dragHandled lets this drag toggle the view once.
        downX = x;
        downY = y;
        dragHandled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is fed to the detector here because a child cell may take it, and then
                // onTouchEvent would never see it.
                setTouchDownPoint(event.getRawX(), event.getRawY());
                gestures.onTouchEvent(event);
                // Returning false keeps taps going to the cells.
                return false;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the slop on either axis steals the rest of the gesture for
                // onTouchEvent.
                return Math.abs(event.getRawY() - downY) > touchSlop || Math.abs(event.getRawX() - downX) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled) {
            float dy = event.getRawY() - downY;
            // The drag needs more than three slops of vertical travel, and more vertical than
            // horizontal travel. With an 8 px slop, a 30 px drag down and 10 px sideways passes,
            // since 30 > 24 and 30 > 10, and expands to month.
            if (Math.abs(dy) > 3 * touchSlop && Math.abs(dy) > Math.abs(event.getRawX() - downX)) {
                dragHandled = true;
                setViewType(dy > 0 ? Config.ViewPagerType.MONTH : Config.ViewPagerType.WEEK);
            }
        }
        // Always consumes the event, so the later move and up events keep arriving.
        return true;
    }

    private void setViewType(Config.ViewPagerType type) {
        if (Config.viewType == type) {
            return;
        }
        Config.viewType = type;
        // Switching moves to the selected day, so the new week or month contains it.
        Config.currentDate = Config.selectedDate;
        refresh();
        if (listener != null) {
            listener.onChangeViewPager(type);
        }
    }

    /**
     * Moves the shown week or month forward (1) or back (-1), within Config's range.
     */
    private void scrollBy(int step) {
        DateTime next;
        if (CalendarUtils.isMonthView()) {
            // Stepping from the 1st avoids day clamping: from 31 January, one step forward gives 1
            // February, not 28 February.
            next = Config.currentDate.withDayOfMonth(1).plusMonths(step);
            if (CalendarUtils.isOutOfRange(next)) {
                return;
            }
        } else {
            next = weekStart(Config.currentDate).plusWeeks(step);
            // A week is allowed unless it starts before the week holding minDate or after maxDate.
            if (next.isBefore(weekStart(Config.minDate)) || next.isAfter(Config.maxDate)) {
                return;
            }
        }
        Config.currentDate = next;
        refresh();
        if (listener != null) {
            listener.onCalendarScroll(next);
        }
    }

    private void onCellClicked(DateTime date) {
        // Null and out-of-range days are ignored, leaving the selection and the shown period as
        // they were.
        if (date == null || CalendarUtils.isOutOfRange(date)) {
            return;
        }
        Marks.selectDate(date);
        // The shown period follows the tapped day, so in month view a tap on a dimmed next-month
        // day moves to that month.
        Config.currentDate = date;
        refresh();
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    /**
     * First day of the date's week, by the locale's first day of the week.
     */
    private static DateTime weekStart(DateTime date) {
        // Joda numbers Monday 1 to Sunday 7, and this maps them to Sunday 1 to Saturday 7.
        // Wednesday (3) becomes 4; with Monday (2) as first day, the offset is (4 − 2 + 7) % 7 =
        // 2. Adding 7 keeps the remainder non-negative.
        int calendarDay = date.getDayOfWeek() % 7 + 1;
        int offset = (calendarDay - LocaleSettings.getInstance().getFirstDayOfWeek() + 7) % 7;
        return date.withTimeAtStartOfDay().minusDays(offset);
    }

    private void refresh() {
        boolean month = CalendarUtils.isMonthView();
        DateTime current = Config.currentDate;
        header.setText(DateTimeFormat.forPattern("MMMM yyyy").print(current));
        // Month view starts at the week holding the 1st, so the first row may begin in the
        // previous month.
        DateTime first = month ? weekStart(current.withDayOfMonth(1)) : weekStart(current);
        for (int d = 0; d < 7; d++) {
            // Day names are read from the first row's dates, so they follow the locale's first day
            // of the week.
            dayNames[d].setText(DateTimeFormat.forPattern("EEE").print(first.plusDays(d)));
        }
        for (int r = 0; r < ROWS; r++) {
            DateTime rowStart = first.plusWeeks(r);
            // Row 0 always shows, and further rows show only in month view while they start inside
            // the month. With the 1st on a Wednesday and Monday first, rows start two days before
            // the 1st, then on the 6th, 13th, 20th and 27th. The sixth row would start on day 34,
            // so it is hidden. Hidden rows are not bound at all.
            boolean shown = r == 0 || (month && CalendarUtils.isSameMonth(rowStart, current));
            rows[r].setVisibility(shown ? VISIBLE : GONE);
            for (int d = 0; d < 7 && shown; d++) {
                bindCell(cells[r][d], rowStart.plusDays(d), month && !CalendarUtils.isSameMonth(rowStart.plusDays(d), current));
            }
        }
    }

    private void bindCell(TextView cell, DateTime date, boolean otherMonth) {
        boolean enabled = !CalendarUtils.isOutOfRange(date);
        // One mark carries three flags used here: visible means selected, enabled means today, and
        // locked means a booking.
        ViewState mark = Marks.getMark(date);
        boolean selected = mark != null && mark.isVisible();
        boolean today = mark != null && mark.isEnabled();
        boolean booked = mark != null && mark.isLocked();
        cell.setTag(date);
        cell.setText(String.valueOf(date.getDayOfMonth()));
        cell.setEnabled(enabled);
        // Out-of-range days fade the most, and days from another month fade by half.
        cell.setAlpha(!enabled ? 0.25f : otherMonth ? 0.5f : 1f);
        cell.setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        cell.setTextColor(selected ? Color.WHITE : today ? accentColor : textColor);
        cell.setSelected(selected);
        if (selected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(accentColor);
            cell.setBackground(circle);
        } else {
            cell.setBackground(null);
        }
        // A dot is always set, transparent without a booking, so every cell keeps the same layout.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        int size = (int) (4 * getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        // The dot is white on the selected circle and accent-coloured elsewhere.
        dot.setColor(booked ? (selected ? Color.WHITE : accentColor) : Color.TRANSPARENT);
        cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
    }
}
