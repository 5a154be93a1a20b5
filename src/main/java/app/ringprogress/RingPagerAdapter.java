package app.ringprogress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds exactly two pages: index 0 is the previous month and index 1 is the current month.
 */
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
        // Constants 2, 2 and 1 are Calendar.MONTH, Calendar.LONG and Calendar.YEAR, giving the
        // full month name and year in the default locale.
        String month = calendar.getDisplayName(2, 2, Locale.getDefault());
        return month + " " + calendar.get(1);
    }

    private final String previousMonthTitle() {
        Calendar calendar = Calendar.getInstance();
        // Subtracting one month carries into the year, so January gives December of the previous
        // year.
        calendar.add(2, -1);
        String month = calendar.getDisplayName(2, 2, Locale.getDefault());
        return month + " " + calendar.get(1);
    }

    @Override
    public int getCount() {
        // Must match the size of the fragment list.
        return 2;
    }

    public RingPagerAdapter(FragmentManager fm) {
        super(fm, 1);
        this.fragments = new ArrayList();
        RingFragment previousMonthFragment = this.createRingFragment(this.previousMonthTitle());
        RingFragment currentMonthFragment = this.createRingFragment(this.currentMonthTitle());
        // Each page links the other so a ring switch on one refreshes both.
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
