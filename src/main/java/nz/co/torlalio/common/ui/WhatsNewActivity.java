/*
 * Shows a pager of animations taken from the schedule view model and leaves once the user finishes
 * or goes back. onCreate injects dependencies, sets the layout, gets the view model and installs
 * the pager fragment with this activity as its listener. onDone and onPrevious both refresh the
 * schedule and return, differing only in the action they record.
 */
package nz.co.torlalio.common.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.core.AnalyticsEvents;

import base.BaseActivity;

import java.util.ArrayList;

import nz.co.torlalio.R;
import nz.co.torlalio.main.ui.MainActivity;

import app.booking.ScheduleViewModel;

public class WhatsNewActivity extends BaseActivity implements AnimationViewPagerFragment.PagerNavigationListener {
    public AnalyticsEvents analyticsHelper;
    ViewModelProvider.Factory viewModelFactory;
    private ScheduleViewModel viewModel;

    private void returnToMainScreen() {
        finish();
        // The extra defaults to false when absent, so only a launch flagged fromDeeplink just
        // finishes. Any other launch opens MainActivity in a fresh task that replaces the current
        // one.
        if (!getIntent().getBooleanExtra("fromDeeplink", false)) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
        }
    }

    private void showAnimationsFragment() {
        AnimationViewPagerFragment animationViewPagerFragment = new AnimationViewPagerFragment();
        animationViewPagerFragment.setListener(this);
        Bundle bundle = new Bundle();
        // The schedule is copied into an ArrayList, which is Serializable, so it can be stored in
        // the fragment's argument Bundle.
        bundle.putSerializable("animations", new ArrayList(viewModel.getSchedule()));
        animationViewPagerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, animationViewPagerFragment).commit();
    }

    @Override
    public void onDone() {
        analyticsHelper.trackAction(getString(R.string.ActionNamesWhatsNewSkipped));
        viewModel.refreshSchedule();
        returnToMainScreen();
    }

    @Override
    public void onPrevious() {
        analyticsHelper.trackAction(getString(R.string.ActionNamesWhatsNewViewed));
        viewModel.refreshSchedule();
        returnToMainScreen();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dagger.android.AndroidInjection.inject(this);
        setContentView(R.layout.activity_whats_new);
        viewModel = (ScheduleViewModel) ViewModelProviders.of(this, viewModelFactory).get(ScheduleViewModel.class);
        showAnimationsFragment();
    }
}
