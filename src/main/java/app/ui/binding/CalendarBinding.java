/*
 * Holds direct references to the twelve views of a calendar screen as final public fields on a
 * ViewDataBinding: the WeekMonthCalendar, the header icon and month label, two buttons, the agenda
 * RecyclerView, the empty text, the touch-intercepting layout and the containers. It binds no
 * variables itself, so a concrete subclass must supply the views through the constructor and the
 * base class drives rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.torlalio.common.ui.CalendarTouchInterceptorLinearLayout;
import nz.co.zenlerio.calendar.WeekMonthCalendar;

public abstract class CalendarBinding extends ViewDataBinding {
    /**
     * Views must arrive in this parameter order. Three are stored under different names:
     * headerCalendarIcon becomes headerIcon, headerMonthLabel becomes monthLabel and dividerResign
     * becomes divider. Swapping two same-typed arguments, such as the two Buttons, still compiles
     * and wires the wrong view to a field.
     */
    protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
    , WeekMonthCalendar calendar, Button todayButton, ImageView headerCalendarIcon
    , TextView headerMonthLabel, FrameLayout calendarContainer, ConstraintLayout contentLayout
    , TextView emptyText, Button scrollToTodayButton, RecyclerView agendaList
    , CalendarTouchInterceptorLinearLayout touchInterceptor, LinearLayout listContainer, View dividerResign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendar = calendar;
        this.todayButton = todayButton;
        this.headerIcon = headerCalendarIcon;
        this.monthLabel = headerMonthLabel;
        this.calendarContainer = calendarContainer;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.scrollToTodayButton = scrollToTodayButton;
        this.agendaList = agendaList;
        this.touchInterceptor = touchInterceptor;
        this.listContainer = listContainer;
        this.divider = dividerResign;
    }
    public final WeekMonthCalendar calendar;
    public final Button todayButton;
    public final ImageView headerIcon;
    public final TextView monthLabel;
    public final FrameLayout calendarContainer;
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    public final Button scrollToTodayButton;
    public final RecyclerView agendaList;
    public final CalendarTouchInterceptorLinearLayout touchInterceptor;
    public final LinearLayout listContainer;
    public final View divider;

}
