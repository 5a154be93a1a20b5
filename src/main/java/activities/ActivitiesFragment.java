/*
 * Runs the activity tab: the view model's activities result fills the daily graph's visits and
 * classes, and a separate Google Fit read fills its steps and calories. onViewCreated wires the
 * ring pager, the graph and the goals button, then starts the view model refresh and the Fit read.
 * onActivityResult repeats one of those two, chosen by request code. dailyGraphView is shared by
 * both data paths and is cleared in onDestroyView, so the Fit callback checks it before use.
 */
package activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import activitydata.ActivitiesResult;

import app.core.AnalyticsEvents;
import app.ringprogress.RingPagerAdapter;

import dagger.android.support.AndroidSupportInjection;

import fitness.google.GoogleFitHelper;

import javax.inject.Inject;

import nz.co.torlalio.R;
import nz.co.torlalio.activities.ui.DailyGraphView;
import nz.co.torlalio.activities.ui.GoalsActivity;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

/**
 * The activity tab: last month's and this month's rings in a pager (this month shown first), the
 * daily graph of visits and classes with steps and calories from Google Fit, and the goals screen,
 * after whose save the activity is fetched again. Settings' result (Google Fit connected or not)
 * reads the Fit data again.
 */
public final class ActivitiesFragment extends Fragment {
    /**
     * Request codes tell the two results apart in onActivityResult: 3 reloads Fit data, 4
     * refetches the activities.
     */
    private static final int SETTINGS_REQUEST = 3;
    private static final int GOALS_REQUEST = 4;

    @Inject public ViewModelProvider.Factory viewModelFactory;
    @Inject public Toast toast;
    @Inject public AnalyticsEvents analytics;
    @Inject public GoogleFitHelper googleFitHelper;

    private ActivitiesViewModel viewModel;
    private DailyGraphView dailyGraphView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach so viewModelFactory, toast and googleFitHelper are set
        // before onViewCreated uses them.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activities, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model and its data survive a configuration
        // change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ActivitiesViewModel.class);
        ViewPager ringPager = view.findViewById(R.id.ringPager);
        ringPager.setAdapter(new RingPagerAdapter(getChildFragmentManager()));
        // With last month and this month in the pager, item 1 opens on the current month and last
        // month is one swipe back.
        ringPager.setCurrentItem(1);
        dailyGraphView = view.findViewById(R.id.dailyGraphView);
        // Set before any data arrives, so the first setData already draws or omits the visits
        // series.
        dailyGraphView.setShowVisits(viewModel.hasVisitsInActivity());
        view.findViewById(R.id.goalsButton).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), GoalsActivity.class), GOALS_REQUEST));
        // Bound to the view lifecycle, so results stop arriving once onDestroyView has cleared
        // dailyGraphView.
        viewModel.getActivities().observe(getViewLifecycleOwner(), result -> showActivities((ApiResult) result));
        viewModel.refresh();
        loadFitnessData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dailyGraphView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; a cancelled goals or settings screen leaves the shown data as it
        // is.
        if (requestCode == GOALS_REQUEST && resultCode == Activity.RESULT_OK) {
            viewModel.refresh();
        } else if (requestCode == SETTINGS_REQUEST && resultCode == Activity.RESULT_OK) {
            loadFitnessData();
        }
    }

    private void showActivities(ApiResult result) {
        // Any result without data stops the graph, but only an ERROR status also shows the toast
        // with the result's message resource.
        if (result.data != null) {
            ActivitiesResult activities = (ActivitiesResult) result.data;
            dailyGraphView.setData(activities.getDailyVisits(), activities.getDailyClasses());
        } else {
            dailyGraphView.stop();
            if (result.status == Status.ERROR) {
                toast.setText(result.messageId);
                toast.show();
            }
        }
    }

    /** Without Fit permission the steps and calories bars stay empty and their maxima hidden. */
    private void loadFitnessData() {
        // start() runs before the read; when readRecentBuckets returns false the maxima are hidden
        // instead of waiting for data.
        dailyGraphView.start();
        boolean reading = googleFitHelper.readRecentBuckets(data -> {
            // The callback can arrive after onDestroyView has set dailyGraphView to null.
            if (dailyGraphView != null) {
                dailyGraphView.loadStepsAndCalories(data);
            }
        });
        if (!reading) {
            dailyGraphView.hideMaxValues();
        }
    }
}
