/*
 * Shows the feature overview as a pager fragment fed with the view model's feature list and reacts
 * to the pager's navigation callbacks. Skipping and completing both record a distinct analytics
 * action, call refresh on the view model and close the screen. Only when the screen was not opened
 * from a deep link does it also start a fresh main screen, because the deep-link flow has already
 * placed main beneath it.
 */
package nz.co.torlalio.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.core.AnalyticsEvents;
import base.BaseActivity;
import dagger.android.AndroidInjection;
import app.booking.FeatureOverviewViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.torlalio.R;
import nz.co.torlalio.main.ui.MainActivity;

public final class FeatureOverviewActivity extends BaseActivity implements AnimationViewPagerFragment.PagerNavigationListener {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public AnalyticsEvents analyticsHelper;

    private FeatureOverviewViewModel viewModel;

    public Map<Integer, View> extras = new LinkedHashMap<>();

    public final AnalyticsEvents getAnalyticsHelper() {
        return this.analyticsHelper;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    public void onPrevious() {
        // onPrevious is treated as skipping the overview and is tracked separately from onDone.
        this.getAnalyticsHelper().trackAction(this.getString(R.string.ActionNamesFeatureOverviewSkipped));
        this.viewModel.refresh();
        this.finishAndGoToMain();
    }

    @Override
    public void onDone() {
        this.getAnalyticsHelper().trackAction(this.getString(R.string.ActionNamesFeatureOverviewViewed));
        this.viewModel.refresh();
        this.finishAndGoToMain();
    }

    private final void finishAndGoToMain() {
        this.finish();
        // The flag defaults to false, so launches without the extra always open the main screen
        // with the task cleared.
        if(!this.getIntent().getBooleanExtra("fromDeeplink", false)) {
            Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(mainIntent);
            this.overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
        }
    }

    private final void showFeatureFragment() {
        AnimationViewPagerFragment pagerFragment = new AnimationViewPagerFragment();
        pagerFragment.setListener(this);
        Bundle bundle = new Bundle();
        // The list is wrapped in an ArrayList so the value given to putSerializable is
        // Serializable, whatever list type getFeatures returns.
        bundle.putSerializable("animations", new ArrayList<>(this.viewModel.getFeatures()));
        pagerFragment.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        // replace rather than add leaves a single pager in the content container each time this
        // runs.
        fragmentManager.beginTransaction().replace(R.id.content, pagerFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        this.setContentView(R.layout.activity_feature_overview);
        // The view model is fetched only after injection has set viewModelFactory, and
        // showFeatureFragment below depends on the view model being ready.
        ViewModelProvider.Factory factory = this.getViewModelFactory();
        this.viewModel = ViewModelProviders.of(this, factory).get(FeatureOverviewViewModel.class);
        this.showFeatureFragment();
    }
}
