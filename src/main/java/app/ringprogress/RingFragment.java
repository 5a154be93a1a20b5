/*
 * Shows one month's progress as two rings, a large main ring and a small ring. Each ring gets a
 * visit count and a yearly goal from the ring snapshot observed on the view model's LiveData. The
 * shared preference flag "selected_ring" picks which of the two stored value pairs the main ring
 * shows. switchRings flips that flag, refreshes this fragment and its paired other-month fragment,
 * then swaps titles and icons, either at once or after a delay. The adapter must call
 * setSelectedMonth, setCurrentMonth and setOtherMonthFragment before the view is created, because
 * onViewCreated and the click handlers read them.
 */
package app.ringprogress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.core.AnalyticsEvents;

import activities.VisitsViewModel;

import activitydata.ActivitiesResult;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.torlalio.R;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.zenlerio.components.ui.RingProgressView;

import transitions.TransitionHelper;

import dagger.android.support.AndroidSupportInjection;

public final class RingFragment extends Fragment {
    /**
     * Month label shown in the title and set as the tag of every ring view, so it must be set
     * before onViewCreated.
     */
    private String selectedMonth = "";
    /**
     * Chooses the LiveData to observe: true reads the summary data, false reads the visits data.
     */
    private boolean currentMonth = true;
    /**
     * The paired fragment for the other month, which switchRings refreshes directly, so it must be
     * set before the small ring can be tapped.
     */
    private RingFragment otherMonthFragment;

    private VisitsViewModel viewModel;
    /**
     * Count and goal for the primary activity; a null count makes the ring showing it be cleared
     * to "-".
     */
    private Integer primaryValue;
    private int primaryGoal;

    /**
     * Count and goal for the alternate activity, which the main ring shows while the rings are
     * swapped.
     */
    private Integer alternateValue;
    private int alternateGoal;

    private boolean observing;
    /**
     * Every emitted snapshot, including null, goes to handleRingData.
     */
    private final Observer<ActivitiesResult.RingSnapshot> observer = snapshot ->
            handleRingData(RingFragment.this, snapshot);

    /**
     * Uses the main looper so the delayed title and icon swap runs on the UI thread; onDestroyView
     * removes any pending run.
     */
    private final Handler ringPopHandler = new Handler(Looper.getMainLooper());
    private final Runnable ringPopRunnable = () -> runDelayedReset(RingFragment.this);

    @Inject public TSGSharedPreferences preferences;
    @Inject public ViewModelProvider.Factory viewModelFactory;
    @Inject public AnalyticsEvents analyticsHelper;

    /**
     * Maps a view id, boxed to Integer, to its found view; it is filled lazily by findCachedView.
     */
    public Map viewCache = new LinkedHashMap();

    public RingFragment() {
    }

    /**
     * Used whenever a ring has no goal to show: on start, on clearing, and when the goal is 0.
     */
    private final void hideGoalViews() {
        findCachedView(R.id.goalTextView).setVisibility(View.GONE);
        findCachedView(R.id.goalSeparator).setVisibility(View.GONE);
        findCachedView(R.id.progressMessage).setVisibility(View.GONE);
        findCachedView(R.id.progressPercentView).setVisibility(View.GONE);
        findCachedView(R.id.trophyImage).setVisibility(View.GONE);
    }

    /**
     * Used when the view model reports no visits in the activity, so only the main ring stays
     * visible.
     */
    private final void showSingleRing() {
        findCachedView(R.id.smallRingTitleIconLayout).setVisibility(View.GONE);
        findCachedView(R.id.smallRingView).setVisibility(View.GONE);
        findCachedView(R.id.smallRingProgressTextView).setVisibility(View.GONE);
        // Forcing the flag to true makes updateMainRing read the alternate pair, the only pair
        // setRingValues has stored on this path.
        this.getPreferences().putBoolean("selected_ring", true);
        this.updateMainRing();
        RingProgressView mainRingView = (RingProgressView)this.findCachedView(R.id.mainRingView);
        TextView progressTextView = (TextView)this.findCachedView(R.id.progressTextView);
        mainRingView.startProgressAnimation(progressTextView);
        ((TextView)this.findCachedView(R.id.mainRingTitle)).setText(this.getString(R.string.ClassesTitle));
        ((ImageView)this.findCachedView(R.id.mainRingIcon)).setImageDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_classes));
        ((TextView)this.findCachedView(R.id.smallRingTitle)).setText(this.getString(R.string.VisitsTitle));
        ((ImageView)this.findCachedView(R.id.smallRingIcon)).setImageDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_visits));
    }

    /**
     * Tapping either the small ring or its title and icon row switches the rings.
     */
    private final void setClickListeners() {
        ((RingProgressView)this.findCachedView(R.id.smallRingView)).setOnClickListener(v -> {
            RingFragment.this.switchRings();
        });
        ((LinearLayout)this.findCachedView(R.id.smallRingTitleIconLayout)).setOnClickListener(v -> {
            RingFragment.this.switchRings();
        });
    }

    // True when the rings are swapped, so the main ring shows the alternate values.
    private final boolean areRingsSwapped() {
        return this.getPreferences().getBoolean("selected_ring", false);
    }

    private final void observeViewModel() {
        LiveData livedata;
        // The fragment's month role decides which stream feeds the observer.
        if (this.currentMonth) {
            VisitsViewModel visitsViewModel = this.viewModel;
            livedata = visitsViewModel.getSummaryLiveData();
        } else {
            VisitsViewModel visitsViewModel = this.viewModel;
            livedata = visitsViewModel.getVisitsLiveData();
        }

        // Binding to the view lifecycle owner ends the observation when the view is destroyed, so
        // a retained fragment does not stack observers across view recreations.
        livedata.observe(this.getViewLifecycleOwner(), this.observer);
        this.observing = true;
        VisitsViewModel visitsViewModel = this.viewModel;
        visitsViewModel.stopObservingVisits();
    }

    /**
     * Takes the primary pair unless the rings are swapped, in which case it takes the alternate
     * pair. A null count leaves the ring as it is.
     */
    private final void updateMainRing() {
        Integer value = this.primaryValue;
        int goal = this.primaryGoal;
        if (this.areRingsSwapped()) {
            value = this.alternateValue;
            goal = this.alternateGoal;
        }

        if (value != null) {
            ((RingProgressView)this.findCachedView(R.id.mainRingView)).setFinalValue(value);
            float percent;
            TextView textView;
            int messageRes;
            // A goal of 0 or less takes the else branch, which avoids dividing by zero in
            // percentOf and hides the goal views.
            if (goal > 0) {
                this.showProgressDetails();
                percent = this.percentOf(value, goal);
                // Example: 30 of 40 gives 75, so the percent view shows 75 with the progress
                // message. 50 of 40 gives 125, so the trophy and the finished message show
                // instead.
                if (percent >= (float)100) {
                    this.findCachedView(R.id.progressPercentView).setVisibility(View.GONE);
                    this.findCachedView(R.id.trophyImage).setVisibility(View.VISIBLE);
                    textView = (TextView)this.findCachedView(R.id.progressMessage);
                    messageRes = R.string.FinishedMessage;
                } else {
                    this.findCachedView(R.id.progressPercentView).setVisibility(View.VISIBLE);
                    this.findCachedView(R.id.trophyImage).setVisibility(View.GONE);
                    textView = (TextView)this.findCachedView(R.id.progressPercentView);
                    Context context = this.getContext();
                    // The cast truncates, so 33.3 percent shows as 33; with no context the text is
                    // set to null.
                    textView.setText(context != null ? context.getString(R.string.ProgressPercentage, (int)percent) : null);
                    textView = (TextView)this.findCachedView(R.id.progressMessage);
                    messageRes = R.string.ProgressMessage;
                }

                textView.setText(this.getString(messageRes));
                ((TextView)this.findCachedView(R.id.goalTextView)).setText(String.valueOf(goal));
                ((RingProgressView)this.findCachedView(R.id.mainRingView)).setFinalPercent(percent);
            } else {
                ((RingProgressView)this.findCachedView(R.id.mainRingView)).setPercent(0.0F);
                ((RingProgressView)this.findCachedView(R.id.mainRingView)).setFinalPercent(0.0F);
                this.hideGoalViews();
            }
        }
    }

    /**
     * The mirror of updateMainRing: the small ring shows the alternate pair unless swapped, and
     * the primary pair when swapped.
     */
    private final void updateSmallRing() {
        Integer value = this.primaryValue;
        int goal = this.primaryGoal;
        if (!this.areRingsSwapped()) {
            value = this.alternateValue;
            goal = this.alternateGoal;
        }

        if (value != null) {
            ((RingProgressView)this.findCachedView(R.id.smallRingView)).setFinalValue(value);
            if (goal > 0) {
                ((RingProgressView)this.findCachedView(R.id.smallRingView)).setFinalPercent(this.percentOf(value, goal));
            } else {
                ((RingProgressView)this.findCachedView(R.id.smallRingView)).setPercent(0.0F);
                ((RingProgressView)this.findCachedView(R.id.smallRingView)).setFinalPercent(0.0F);
            }

        }
    }

    /**
     * Static so the observer lambda can pass the fragment in explicitly. A null snapshot clears
     * both counts and both rings, but the stored goals keep their previous values.
     */
    private static final void handleRingData(RingFragment this$0, ActivitiesResult.RingSnapshot data) {
        if (data == null) {
            this$0.alternateValue = null;
            this$0.primaryValue = null;
            this$0.clearRings();
        } else {
            this$0.setRingValues(data.getAlternateActivity().getVisitCount(),
                    data.getAlternateActivity().getYearGoal(),
                    data.getPrimaryActivity().getVisitCount(),
                    data.getPrimaryActivity().getYearGoal());
        }

    }

    /**
     * The alternate pair is always stored. The primary pair is stored only when the view model
     * reports visits in the activity.
     */
    private final void setRingValues(Integer alternateVisitCount, int alternateGoal, Integer primaryVisitCount, int primaryGoal) {
        this.alternateValue = alternateVisitCount;
        this.alternateGoal = alternateGoal;
        VisitsViewModel visitsViewModel = this.viewModel;

        if (!visitsViewModel.hasVisitsInActivity()) {
            this.showSingleRing();
        } else {
            TextView smallRingProgressTextView;
            this.primaryValue = primaryVisitCount;
            this.primaryGoal = primaryGoal;
            this.showSmallRingViews();
            // When swapped, the small ring shows the primary pair, so a null primary count clears
            // it.
            if (primaryVisitCount == null && this.areRingsSwapped()) {
                this.clearSmallRing();
            } else {
                this.updateSmallRing();
                RingProgressView smallRingView = (RingProgressView)this.findCachedView(R.id.smallRingView);
                smallRingProgressTextView = (TextView)this.findCachedView(R.id.smallRingProgressTextView);
                smallRingView.startProgressAnimation(smallRingProgressTextView);
            }

            // When not swapped, the main ring shows the primary pair, so a null primary count
            // clears it.
            if (primaryVisitCount == null && !this.areRingsSwapped()) {
                this.clearMainRing();
            } else {
                this.updateMainRing();
                RingProgressView mainRingView = (RingProgressView)this.findCachedView(R.id.mainRingView);
                TextView progressTextView = (TextView)this.findCachedView(R.id.progressTextView);
                mainRingView.startProgressAnimation(progressTextView);
            }

            // Runs last so that a cleared main ring still shows a positive primary goal.
            this.updateGoalText();
        }
    }

    private final void clearRings() {
        this.clearMainRing();
        this.clearSmallRing();
    }

    /**
     * Stops any running animation and shows "-" in place of a count.
     */
    private final void clearMainRing() {
        ((RingProgressView)this.findCachedView(R.id.mainRingView)).clearAnimation();
        ((RingProgressView)this.findCachedView(R.id.mainRingView)).setPercent(0.0F);
        ((TextView)this.findCachedView(R.id.progressTextView)).setText("-");
        this.hideGoalViews();
    }

    private final void clearSmallRing() {
        ((RingProgressView)this.findCachedView(R.id.smallRingView)).clearAnimation();
        ((RingProgressView)this.findCachedView(R.id.smallRingView)).setPercent(0.0F);
        ((TextView)this.findCachedView(R.id.smallRingProgressTextView)).setText("-");
    }

    public final TSGSharedPreferences getPreferences() {
        return this.preferences;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    public final AnalyticsEvents getAnalyticsHelper() {
        return this.analyticsHelper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection fills preferences, the view model factory and analytics before onViewCreated
        // and the click handlers use them.
        AndroidSupportInjection.inject(this);
    }

    /**
     * Read by observeViewModel, so it only takes effect if set before the view is created.
     */
    public final void setCurrentMonth(boolean isCurrent) {
        this.currentMonth = isCurrent;
    }

    public final void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public final void setOtherMonthFragment(RingFragment fragment) {
        this.otherMonthFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, keeping the month, role and pairing set by
        // the adapter while the view is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ring_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before observeViewModel and the hasVisitsInActivity checks
        // below.
        this.viewModel = ViewModelProviders.of(this, this.getViewModelFactory()).get(VisitsViewModel.class);
        this.observeViewModel();
        ((TextView)this.findCachedView(R.id.monthTitle)).setText(this.selectedMonth);
        this.setClickListeners();
        this.setViewTags();
        // Goal views stay hidden until a snapshot with a positive goal arrives.
        this.hideGoalViews();
        // The flag persists in preferences, so a swapped state from earlier swaps the layout's
        // titles and icons to match the values the rings will show.
        if (this.areRingsSwapped()) {
            this.swapIcons();
            this.swapTitles();
        }

        VisitsViewModel visitsViewModel = this.viewModel;
        if (visitsViewModel.hasVisitsInActivity()) {
            this.showSmallRingViews();
        } else {
            this.showSingleRing();
        }
    }

    private final void showProgressDetails() {
        findCachedView(R.id.goalTextView).setVisibility(View.VISIBLE);
        findCachedView(R.id.goalSeparator).setVisibility(View.VISIBLE);
        findCachedView(R.id.progressMessage).setVisibility(View.VISIBLE);
        findCachedView(R.id.progressPercentView).setVisibility(View.VISIBLE);
    }

    /**
     * Covers the case where the main ring shows the primary pair with a null count. Example:
     * primaryValue null and primaryGoal 12 still show "12" with its separator while the ring reads
     * "-".
     */
    private final void updateGoalText() {
        if (!this.areRingsSwapped() && this.primaryValue == null && this.primaryGoal > 0) {
            ((TextView)this.findCachedView(R.id.goalTextView)).setText(String.valueOf(this.primaryGoal));
            this.findCachedView(R.id.goalTextView).setVisibility(View.VISIBLE);
            this.findCachedView(R.id.goalSeparator).setVisibility(View.VISIBLE);
        }

    }

    private final void showSmallRingViews() {
        this.findCachedView(R.id.smallRingTitleIconLayout).setVisibility(View.VISIBLE);
        this.findCachedView(R.id.smallRingView).setVisibility(View.VISIBLE);
        this.findCachedView(R.id.smallRingProgressTextView).setVisibility(View.VISIBLE);
    }

    private final void switchRings() {
        this.getAnalyticsHelper().trackAction(this.getString(R.string.ActionNamesActivitySwitched));
        // The flag is shared through preferences, so both month fragments read the new value.
        this.getPreferences().putBoolean("selected_ring", !this.areRingsSwapped());
        this.refreshRings();
        RingFragment otherMonthFragment = this.otherMonthFragment;

        // Refreshing the other month keeps both pages consistent with the flipped flag.
        otherMonthFragment.refreshRings();
        RelativeLayout mainRingLayout = (RelativeLayout)this.findCachedView(R.id.mainRingLayout);
        TransitionHelper.animateChanges(mainRingLayout);
    }

    private final void swapIcons() {
        Drawable mainDrawable = ((ImageView)this.findCachedView(R.id.mainRingIcon)).getDrawable();
        ((ImageView)this.findCachedView(R.id.mainRingIcon)).setImageDrawable(((ImageView)this.findCachedView(R.id.smallRingIcon)).getDrawable());
        ((ImageView)this.findCachedView(R.id.smallRingIcon)).setImageDrawable(mainDrawable);
        Drawable mainBackground = ((ImageView)this.findCachedView(R.id.mainRingIcon)).getBackground();
        ((ImageView)this.findCachedView(R.id.mainRingIcon)).setBackground(((ImageView)this.findCachedView(R.id.smallRingIcon)).getBackground());
        ((ImageView)this.findCachedView(R.id.smallRingIcon)).setBackground(mainBackground);
    }

    private final void swapTitles() {
        CharSequence mainTitle = ((TextView)this.findCachedView(R.id.mainRingTitle)).getText();
        ((TextView)this.findCachedView(R.id.mainRingTitle)).setText(((TextView)this.findCachedView(R.id.smallRingTitle)).getText());
        ((TextView)this.findCachedView(R.id.smallRingTitle)).setText(mainTitle);
    }

    /**
     * Rereads both rings from the flipped flag, then exchanges the two count texts, because each
     * text view now belongs to the other value pair.
     */
    private final void refreshRings() {
        this.updateMainRing();
        this.updateSmallRing();
        CharSequence mainProgressText = ((TextView)this.findCachedView(R.id.progressTextView)).getText();
        ((TextView)this.findCachedView(R.id.progressTextView)).setText(((TextView)this.findCachedView(R.id.smallRingProgressTextView)).getText());
        ((TextView)this.findCachedView(R.id.smallRingProgressTextView)).setText(mainProgressText);
        // The main ring animates if the pair it now shows has a count; otherwise it is cleared.
        // The small ring below uses the opposite pair.
        if (this.areRingsSwapped() && this.alternateValue != null || !this.areRingsSwapped() && this.primaryValue != null) {
            ((RingProgressView)this.findCachedView(R.id.mainRingView)).startProgressAnimation((TextView)this.findCachedView(R.id.progressTextView));
        } else {
            this.clearMainRing();
        }

        if (!this.areRingsSwapped() && this.alternateValue != null || this.areRingsSwapped() && this.primaryValue != null) {
            ((RingProgressView)this.findCachedView(R.id.smallRingView)).startProgressAnimation((TextView)this.findCachedView(R.id.smallRingProgressTextView));
        } else {
            this.clearSmallRing();
        }

        this.updateGoalText();
        // The pop is delayed only when both goals are non-zero and a primary count exists;
        // otherwise titles and icons are swapped at once. Either way, each switch swaps them
        // exactly once while the view lives.
        if (this.alternateGoal != 0 && this.primaryGoal != 0 && this.primaryValue != null) {
            this.scheduleRingPop();
        } else {
            this.resetSwap();
        }

    }

    /**
     * Swapping twice restores the original labels, so the labels follow the flag only if every
     * flip calls this once.
     */
    private final void resetSwap() {
        this.swapTitles();
        this.swapIcons();
    }

    // Swaps titles and icons once the ring pop animation has finished.
    private final void scheduleRingPop() {
        // The delay comes from an integer resource; requireContext throws if the fragment is no
        // longer attached.
        this.ringPopHandler.postDelayed(this.ringPopRunnable, (long)this.requireContext().getResources().getInteger(R.integer.ringPopAnimationTime));
    }

    private static final void runDelayedReset(RingFragment this$0) {
        this$0.resetSwap();
    }

    /**
     * Returns null while the fragment has no view. Only found views are cached, so a missing id is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map cache = this.viewCache;
        View view = (View)cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
            } else {
                view = null;
            }

            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // A pending swap is removed first so it cannot run against a destroyed view. Because the
        // instance is retained, the cache is cleared so the next view does not get stale views.
        this.ringPopHandler.removeCallbacks(this.ringPopRunnable);
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Every ring view gets the month string as its tag, so the two month pages carry distinct tags
     * for the same view ids.
     */
    private final void setViewTags() {
        ((ConstraintLayout)this.findCachedView(R.id.ringGraphLayout)).setTag(this.selectedMonth);
        ((RelativeLayout)this.findCachedView(R.id.mainRingLayout)).setTag(this.selectedMonth);
        ((ConstraintLayout)this.findCachedView(R.id.mainProgressLayout)).setTag(this.selectedMonth);
        ((LinearLayout)this.findCachedView(R.id.progressMsgLayout)).setTag(this.selectedMonth);
        ((RingProgressView)this.findCachedView(R.id.mainRingView)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.monthTitle)).setTag(this.selectedMonth);
        ((ImageView)this.findCachedView(R.id.mainRingIcon)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.mainRingTitle)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.progressPercentView)).setTag(this.selectedMonth);
        ((ImageView)this.findCachedView(R.id.trophyImage)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.progressMessage)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.progressTextView)).setTag(this.selectedMonth);
        this.findCachedView(R.id.goalSeparator).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.goalTextView)).setTag(this.selectedMonth);
        ((ImageView)this.findCachedView(R.id.smallRingIcon)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.smallRingTitle)).setTag(this.selectedMonth);
        ((RingProgressView)this.findCachedView(R.id.smallRingView)).setTag(this.selectedMonth);
        ((TextView)this.findCachedView(R.id.smallRingProgressTextView)).setTag(this.selectedMonth);
    }


    /**
     * Callers pass only a positive goal. Example: 3 of 4 gives 0.75 times 100, which is 75.0.
     */
    private final float percentOf(int actual, int goal) {
        return (float)actual / (float)goal * (float)100;
    }

}
