package nz.co.zenlerio.calendar.common;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import app.anim.AnimatorCallbacks;
import app.animation.ListenerAnimator;
import shared.AnimationValues;
import shared.LocaleSettings;

import org.joda.time.DateTime;

/**
 *  Class to create and hold the animators for calendar
 *  view switching (month and week)
 */
public class CalendarAnimator {

    //  Members

    private int defaultHeight;

    //  animation to switch the pagers
    private ListenerAnimator switchAnimator;

    //  fade animation
    private ListenerAnimator fadeAnimator;

    //  animation to perform the collapse animation
    private ListenerAnimator collapseAnimator;

    //  for expanding
    private ListenerAnimator expandAnimator;

    //  Top margin of the animation container (use for collapse and expand)
    private int topMargin;

    //  Reference to the calendar view
    private CalendarView calendarView;

    //  Context
    private Context context;

    //  Use the week settings
    private LocaleSettings localeSettings;

    /**
     * The animators are built immediately. The Config heights are read when an animation runs, not
     * here.
     */
    public CalendarAnimator (Context context, CalendarView calendarView, final int defaultHeight) {

        this.context = context;
        this.calendarView = calendarView;
        this.defaultHeight = defaultHeight;

        this.localeSettings = LocaleSettings.getInstance();

        createAnimators();

    }

    /**
     * Every animation below calls this at its start, so it also clears the listener on the
     * animator that is running.
     */
    public void removeListeners() {

        fadeAnimator.removeAllListeners();

        switchAnimator.removeAllListeners();

        collapseAnimator.removeAllListeners();

        expandAnimator.removeAllListeners();

    }

    //  method to interpolate current height between week height (0) and month height (1)

    public int interpolateHeight (float progress) {

        // This is linear between the two heights and truncated to int. Week 100 and month 600 at p
        // 0.5 give 350. Progress outside 0..1 extrapolates.
        int height = (int) ((Config.monthHeight - Config.weekHeight) * progress + Config.weekHeight);

        return height;

    }

    //  create animators for fade, switch pager, collapse and expand
    public void createAnimators() {

        //  fade animator
        fadeAnimator = new ListenerAnimator();
        fadeAnimator.setFloatValues(AnimationValues.collapseRange[0], AnimationValues.collapseRange[1]);
        // Durations are in milliseconds. The pager switch takes 100 and collapse/expand take 300.
        fadeAnimator.setDuration(100);

        //  switch animator
        switchAnimator = new ListenerAnimator();
        switchAnimator.setFloatValues(AnimationValues.expandRange[0], AnimationValues.expandRange[1]);
        switchAnimator.setDuration(100);

        //  collapse animator
        collapseAnimator = new ListenerAnimator();
        collapseAnimator.setFloatValues(AnimationValues.collapseRange[0], AnimationValues.collapseRange[1]);
        collapseAnimator.setDuration(300);

        //  expand animator
        expandAnimator = new ListenerAnimator();
        expandAnimator.setFloatValues(AnimationValues.expandRange[0], AnimationValues.expandRange[1]);
        expandAnimator.setDuration(300);

        // topMargin is only assigned here, so the update callbacks pass (int)(0*p) = 0 as the top
        // margin.
        topMargin = 0;

    }

    public void animateToWeekView() {

        // The row is captured when the call is made. A change to Config.selectedRow during the
        // animation won't move the centred row.
        final int selectedRow = Config.selectedRow;

        collapseAnimator.startWith(new AnimatorCallbacks() {

            @Override
            public void onAnimationStart(Animator animation) {

                calendarView.setHeightToCenterContainer(Config.weekHeight);

                // The pager switch starts from this start callback, so it runs alongside the
                // collapse instead of after it.
                removeListeners();

                //  Now switch the pagers

                animateSwitchPager();

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                calendarView.setHeightToCenterContainer(Config.weekHeight+(int)Config.extraHeight);

            }

            //  the extra height of the month view
            //  is scaled with the progress

            @Override
            public void onAnimationUpdate(Object value) {

                float p = (float)value;

                // The month's extra height grows with progress. With extraHeight 40 and p 0.25,
                // that adds 10.
                calendarView.setHeightToCenterContainer(interpolateHeight(p)+(int)(Config.extraHeight * p));

                calendarView.setTopMarginToAnimContainer((int)(topMargin*p));

                calendarView.setCenterRowProgress(selectedRow, p);

            }
        });


    }

    public void animateToMonthView() {

        // The row is captured at call time for the same reason as in animateToWeekView.
        final int selectedRow = Config.selectedRow;

        expandAnimator.startWith(new AnimatorCallbacks() {

            @Override
            public void onAnimationStart(Animator animation) {

                calendarView.setHeightToCenterContainer(Config.monthHeight);

                removeListeners();

                //  Now switch the pagers

                animateSwitchPager();

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                calendarView.setHeightToCenterContainer(Config.monthHeight+(int)Config.extraHeight);

            }

            @Override
            public void onAnimationUpdate(Object value) {

                float p = (float)value;

                //  the extra height is scaled with the reverse progress
                calendarView.setHeightToCenterContainer(interpolateHeight(p)+(int)(Config.extraHeight*(1-p)));

                calendarView.setTopMarginToAnimContainer((int)(topMargin*p));

                calendarView.setCenterRowProgress(selectedRow, p);

            }
        });


    }

    public void animateSwitchPager() {

        switchAnimator.startWith(new AnimatorCallbacks() {

            @Override
            public void onAnimationStart(Animator animation) {

                //  remove current listeners

                removeListeners();

                //  hide animated container

                calendarView.setAnimatedContainerVisibility(View.GONE);

                // The pagers are refreshed before either one is shown, so the visible pager is
                // redrawn first.
                calendarView.refreshPagers();

                if (CalendarUtils.isMonthView()) {

                    //  hide the inactive pager container

                    calendarView.setMonthPagerVisibility(View.VISIBLE);

                    calendarView.setWeekPagerVisibility(View.GONE);

                } else {

                    //  hide the inactive pager container

                    calendarView.setMonthPagerVisibility(View.GONE);

                    calendarView.setWeekPagerVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (CalendarUtils.isMonthView()) {

                    //  show the correct pager

                    calendarView.setMonthPagerVisibility(View.VISIBLE);

                    calendarView.setWeekPagerVisibility(View.GONE);

                } else {

                    //  show the correct pager

                    calendarView.setMonthPagerVisibility(View.GONE);

                    calendarView.setWeekPagerVisibility(View.VISIBLE);

                }

                // currentDate must be settled before setPagerDate below, which reads it.
                if (CalendarUtils.isMonthView()) {

                    //  Only when the selected date is in the same week as the current date

                    if (CalendarUtils.isSameWeekAsCurrent(Config.selectedDate, localeSettings.getFirstDayOfWeek())) {

                        Config.currentDate = Config.selectedDate;

                    }

                }
                else {

                    //  when the selected date is not in the current month
                    //  use the first day of the current month

                    if (!CalendarUtils.isInCurrentMonth(Config.selectedDate)) {

                        // The week pager then opens at the first week of the month shown, not at a
                        // selected date outside it.
                        Config.currentDate = Config.currentDate.withDayOfMonth(1);

                    } else {

                        Config.currentDate = Config.selectedDate;

                    }

                }


                //  now switch to the active pager type

                if (CalendarUtils.isMonthView()) {

                    // The flags mark only the month pager as current, and findClosest is off.
                    calendarView.setPagerDate(Config.currentDate, true, false, false);

                    calendarView.setHeightToCenterContainer(Config.monthHeight);

                    //  set this view type

                    calendarView.setViewType(Config.ViewPagerType.MONTH);

                }

                else {

                    calendarView.setPagerDate(Config.currentDate, false, true, false);

                    calendarView.setHeightToCenterContainer(Config.weekHeight);

                    // isMonthView reads Config.viewType, which this class never assigns. The type
                    // passed to setViewType is always the one already in Config.
                    calendarView.setViewType(Config.ViewPagerType.WEEK);

                }



                // This is called last, after the pager date, height and type are all applied.
                calendarView.finishSwitch();

            }

            @Override
            public void onAnimationUpdate(Object value) {

                // Alpha is set to 1 on every frame whatever the progress is.
                if (CalendarUtils.isMonthView()) {

                    calendarView.setMonthPagerAlpha(1);

                } else {

                    calendarView.setWeekPagerAlpha(1);

                }

            }
        });

    }

    //  free (release all refs here so can be GC)

    public void release() {

        // Any animator callback that is still attached after this would dereference a null
        // calendarView and throw.
        context = null;

        calendarView = null;

    }

    /**
     * The visibility flags passed in are View.VISIBLE or View.GONE.
     */
    public interface CalendarView {

        void setAnimatedContainerVisibility(int flag);

        void setMonthPagerVisibility(int flag);

        void setWeekPagerVisibility(int flag);

        void setHeightToCenterContainer(int height);

        void setMonthPagerAlpha(float alpha);

        void setWeekPagerAlpha(float alpha);

        void setTopMarginToAnimContainer(int topMargin);

        void setCenterRowProgress(int row, float progress);

        void refreshPagers();

        void setViewType(Config.ViewPagerType type);

        void setPagerDate(DateTime initDate, boolean monthPagerCurrent, boolean weekPagerCurrent, boolean findClosest);

        void finishSwitch();

    }


}
