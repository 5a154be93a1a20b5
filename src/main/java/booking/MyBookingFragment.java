/*
 * Shows the member's bookings as two tabs over a pager. It also starts the bookings load and
 * reports load errors with a toast. onAttach injects the factory and analytics fields.
 * onCreateView then builds the pager, links the tabs to it, gets the bookings view model, observes
 * its result and only then starts the load.
 */
package booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.widget.Toast;

import app.core.AnalyticsEvents;
import app.timetable2.SessionBookingsViewModel;
import app.ui.binding.TabPagerBinding;
import dagger.android.support.AndroidSupportInjection;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

/**
 * The drawer's bookings screen: a tab strip over a pager of the upcoming and the past bookings
 * pages (nz.co.torlalio.schedule.ui.MyBookingFragment), which show the bookings this screen loads.
 */
public class MyBookingFragment extends Fragment {
    public ViewModelProvider.Factory viewModelFactory;
    public AnalyticsEvents analytics;
    private TabPagerBinding binding;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the factory is set before onCreateView uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking_container, container, false);
        // With this behaviour only the visible page is resumed, and the other page's fragment
        // stays started but not resumed.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the upcoming page and any other position gives the past page;
                // with a count of 2, that is only position 1.
                return position == 0
                        ? nz.co.torlalio.schedule.ui.MyBookingFragment.newUpcomingBookings()
                        : nz.co.torlalio.schedule.ui.MyBookingFragment.newPastBookings();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.UpcomingTab : R.string.PastTab);
            }
        });
        // This call must come after setAdapter, because the tabs take their titles from
        // getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The view model is scoped to this fragment, so it survives a recreated view but not the
        // removal of the fragment.
        SessionBookingsViewModel bookings = ViewModelProviders.of(this, viewModelFactory).get(SessionBookingsViewModel.class);
        // The observer is added before loadBookings so the first result is not missed. The view
        // lifecycle owner drops the observer when the view is destroyed.
        bookings.getBookingsLiveData().observe(getViewLifecycleOwner(), result -> onBookingsLoaded((ApiResult) result));
        bookings.loadBookings();
        return binding.getRoot();
    }

    private void onBookingsLoaded(ApiResult result) {
        // Only errors are handled here; a successful result is left to the pages.
        if (result.status == Status.ERROR) {
            Toast.makeText(requireContext(), result.messageId, Toast.LENGTH_SHORT).show();
        }
    }
}
