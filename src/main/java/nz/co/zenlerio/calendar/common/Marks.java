/*
 * Keeps a static map from calendar day to ViewState, keyed by a year-month-day string, so that
 * today, the selected date and custom locks share one mark per day. initMarks must run before any
 * other call, since every method reads the map it creates. Each mutating method sets the updating
 * flag first and clears it at the end, and returns at once if the flag is already set, so a nested
 * call is dropped rather than run.
 */
package nz.co.zenlerio.calendar.common;

import android.util.Log;

import app.state.ViewState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;

/**
 *  Class to handle current and selected date states and marks
 *
 *  MUST: call initMarks (once)
 *
 */
public abstract class Marks {


    private static Map marksByDate;
    private static boolean updating;

    private static final String TAG = Marks.class.getName();

    public enum CustomMarks {

        BOOKING_EXISTS

    }

    /**
     * Only year, month and day go into the key, so any two DateTimes on the same calendar day, at
     * any time of day, share one mark.
     */
    private static String keyOf(DateTime d) {

        return d.getYear() + "-" + d.getMonthOfYear() + "-" + d.getDayOfMonth();

    }

    /**
     * Returns null when the day has no mark; callers create one in that case.
     */
    public static ViewState getMark(DateTime d) {

        final ViewState mark = (ViewState)marksByDate.get(keyOf(d));

        return mark;

    }

    private static void putMark(DateTime d, ViewState mark) {

        marksByDate.put(keyOf(d), mark);

    }

    public static void initMarks() {

        //  marks

        marksByDate = new HashMap();

    }

    public static boolean isUpdating() {

        return updating;

    }

    public static void beginUpdate() {

        updating = true;

    }

    public static void endUpdate() {

        updating = false;

    }

    public static void refreshMarks() {

        if (isUpdating()) {

            return;

        }

        beginUpdate();

        //  clear locked

        Iterator iterator = marksByDate.entrySet().iterator();

        // Unlocks every mark and then drops the ones that report idle, so only still-active marks
        // stay in the map.
        while (iterator.hasNext()) {


            Map.Entry pairs = (Map.Entry) iterator.next();

            final ViewState mark = (ViewState) marksByDate.get(pairs.getKey());

            if (mark != null) {

                mark.setLocked(false);

                //  to be removed

                if (mark.isIdle()) {

                    // Removing through the iterator keeps the ongoing iteration valid, which
                    // removing through the map here would not.
                    iterator.remove();

                }

            }

        }

        endUpdate();

    }


    //  marks today's date
    public static void markToday() {

        if (isUpdating()) {

            return;

        }

        beginUpdate();

        final ViewState mark = Marks.getMark(new DateTime());

        if (mark == null) {

            // new DateTime() is called again here; both calls fall on the same day except across
            // midnight.
            Marks.putMark(new DateTime(), new ViewState(true, false));

        } else {

            mark.setEnabled(true);

        }

        endUpdate();

    }

    //  enabled/disabled a userMark
    //  as locked - note: will be set to false on refresh

    public static void markCustom(DateTime d, CustomMarks markType, boolean enable) {

        if (isUpdating()) {

            return;

        }
        beginUpdate();

        ViewState mark = Marks.getMark(d);

        if (mark == null) {

            mark = new ViewState();

            Marks.putMark(d, mark);

        }

        boolean lock;

        switch (markType) {

            case BOOKING_EXISTS:  lock = enable;

                mark.setLocked(lock);

                break;
            default:
                Log.e(TAG, "markCustom, unknown case: " + markType.name());

        }

        // A mark left idle after the change is dropped, so unlocking a day that has no other state
        // leaves no entry behind.
        if (mark.isIdle()) {

            marksByDate.remove(Marks.keyOf(d));

        }

        endUpdate();

    }

    //  moves the selection mark from the previously selected date to the given date

    public static void selectDate(DateTime d) {

        if (isUpdating()) {

            return;

        }

        beginUpdate();

        // The previous selection is read from Config.selectedDate before it is overwritten below,
        // so its mark can be hidden first.
        ViewState mark = Marks.getMark(Config.selectedDate);

        if (mark != null) {

            mark.setVisible(false);


            if (mark.isIdle()) {

                //  remove if idle

                marksByDate.remove(Marks.keyOf(Config.selectedDate));

            }

        }

        mark = Marks.getMark(d);

        if (mark == null) {

            mark = new ViewState();

            //  new
            marksByDate.put(keyOf(d), mark);

        }

        mark.setVisible(true);

        Config.selectedDate = d;

        endUpdate();

    }


}
