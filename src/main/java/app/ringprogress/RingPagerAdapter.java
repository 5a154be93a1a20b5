/*
 * Builds a two-page pager in its constructor: page 0 holds the previous month's ring fragment and
 * page 1 the current month's. getItem returns those same instances by position. Each fragment gets
 * its month title, a flag choosing its data source, and a reference to the other fragment, so
 * switching rings on one page refreshes both.
 */
package app.ringprogress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class RingPagerAdapter extends FragmentPagerAdapter {
    public static final Companion Companion = new Companion();
    private final ArrayList fragments;

    @Override
    public Fragment getItem(int position) {
        Object fragment = this.fragments.get(position);
        return (Fragment)fragment;
    }

    private final RingFragment createRingFragment(String title) {
        RingFragment fragment = new RingFragment();
        fragment.setSelectedMonth(title);
        return fragment;
    }

    private final String currentMonthTitle() {
        Calendar calendar = Calendar.getInstance();
        // The full month name and year in the default locale.
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        return month + " " + calendar.get(Calendar.YEAR);
    }

    private final String previousMonthTitle() {
        Calendar calendar = Calendar.getInstance();
        // Stepping back one month also rolls back the year, so in January the title names December
        // of the previous year.
        calendar.add(Calendar.MONTH, -1);
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        return month + " " + calendar.get(Calendar.YEAR);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public RingPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the other page's fragment is held at most at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new ArrayList();
        RingFragment previousMonthFragment = this.createRingFragment(this.previousMonthTitle());
        RingFragment currentMonthFragment = this.createRingFragment(this.currentMonthTitle());
        // Cross-linking is done before either fragment is added, so each fragment has its partner
        // before its view can exist.
        previousMonthFragment.setOtherMonthFragment(currentMonthFragment);
        previousMonthFragment.setCurrentMonth(false);
        currentMonthFragment.setOtherMonthFragment(previousMonthFragment);
        currentMonthFragment.setCurrentMonth(true);
        this.fragments.add(previousMonthFragment);
        this.fragments.add(currentMonthFragment);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
