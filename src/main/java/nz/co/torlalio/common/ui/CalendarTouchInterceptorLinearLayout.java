/*
 * A layout that passes gestures to a WeekMonthCalendar, which setCalendar must supply before any
 * touch arrives. Each down point is recorded with the calendar. Once an upward drag passes the
 * system touch slop while the calendar is expanded, the layout intercepts the gesture, and later
 * events reach the calendar through onTouchEvent.
 */
package nz.co.torlalio.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import nz.co.zenlerio.calendar.WeekMonthCalendar;

/**
 * Intercepts touch events and passes them on to the WeekMonthCalendar
 */
public class CalendarTouchInterceptorLinearLayout extends LinearLayout {
    private WeekMonthCalendar calendar;
    private float downY = 0;
    private int touchSlop;

    public CalendarTouchInterceptorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the start point stays valid even if this
                // layout moves during the drag.
                downY = event.getRawY();
                calendar.setTouchDownPoint(event.getRawX(), event.getRawY());
                return false;
            case MotionEvent.ACTION_MOVE:
                // downY greater than the current Y means the finger moved up. Example: down at
                // 500, move to 480 with a slop of 16 gives a distance of 20, which exceeds 16, so
                // the gesture is taken over unless the calendar is collapsed.
                if(downY > event.getRawY()){
                    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if(Math.abs(event.getRawY()-downY) > touchSlop){
                        if(!calendar.isCollapsed()){
                            calendar.dispatchTouchEvent(event);
                            return true;
                        }
                    }
                }
                break;
            default:
                // Up, cancel and other actions are forwarded to the calendar but never
                // intercepted.
                calendar.dispatchTouchEvent(event);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_MOVE:
                calendar.dispatchTouchEvent(event);
                // Returning true for moves keeps this view receiving the gesture. Every other
                // action is forwarded and reported as unhandled.
                return true;
            default:
                calendar.dispatchTouchEvent(event);
                return false;
        }
    }

    public void setCalendar(WeekMonthCalendar c){
        calendar = c;
    }
}
