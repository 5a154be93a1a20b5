/*
 * Shows the visit passes for one session in a list, with a slide-up entry and an app bar holding
 * the title and the branch name. onCreate injects the dependencies, builds the StoreService
 * ViewModel, binds the layout, and observes the visit pass result before asking for a load. The
 * observer hides the loading dialog, then fills the RecyclerView on success or shows an error
 * toast otherwise. Choosing a pass opens PurchaseVisitPassActivity for a result, and an OK result
 * closes this screen as well.
 */
package nz.co.torlalio.accounts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsEvents;
import app.ui.binding.AbstractScrollBinding;

import dagger.android.AndroidInjection;

import base.BaseActivity;
import base.LoadingDialog;

import java.util.List;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.VisitPass;
import nz.co.torlalio.accounts.model.VisitPassAdapter;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

import app.billing.StoreService;

import util.ActivityUtils;

public class VisitPassesActivity extends BaseActivity {
    /**
     * Package-private so that VisitPassesMembersInjector, in the same package, can assign these
     * three fields.
     */
    Toast toast;
    ViewModelProvider.Factory viewModelFactory;
    AnalyticsEvents analytics;
    private StoreService viewModel;
    private AbstractScrollBinding binding;
    private LoadingDialog loadingHelper;

    private void initAppBar() {
        setSupportActionBar(binding.appBarBinding.toolbar);
        getSupportActionBar().setHomeButtonEnabled(false);
        ActivityUtils.setupStatusBar(this);
        View titleView = LayoutInflater.from(this).inflate(R.layout.appbar_content_visit_passes, null);
        FrameLayout appbarContentHolder = findViewById(R.id.appbarContentHolder);
        // Clears the holder first so that the inflated title view is its only child.
        appbarContentHolder.removeAllViews();
        appbarContentHolder.addView(titleView);
        TextView titleTextView = appbarContentHolder.findViewById(R.id.main_navigation_title);
        titleTextView.setText(R.string.VisitPassessScreenTitle);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        TextView branchNameTextView = appbarContentHolder.findViewById(R.id.navigation_branch_name);
        // This reads viewModel, so initAppBar must run after onCreate has created it.
        branchNameTextView.setText(viewModel.getBranchName());
    }

    private void setupEnterTransition() {
        Slide slideTransition = new Slide();
        slideTransition.setSlideEdge(Gravity.BOTTOM);
        slideTransition.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        getWindow().setEnterTransition(slideTransition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the request code passed to startActivityForResult when a pass is chosen. Other
        // codes, and results other than OK, leave this screen open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills viewModelFactory, toast and analytics, so it must run before the factory is used
        // below.
        AndroidInjection.inject(this);
        setupEnterTransition();
        getWindow().setAllowEnterTransitionOverlap(false);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StoreService.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visit_passes);
        initAppBar();
        loadingHelper = new LoadingDialog(this);
        // Registered before any load is requested. LiveData delivers only once the activity is
        // started, so the layout manager set further down is already in place when the adapter
        // arrives.
        viewModel.getVisitPasses().observe(this, new Observer<ApiResult<List<VisitPass>>>() {
            @Override
            public void onChanged(ApiResult<List<VisitPass>> visitPasses) {
                loadingHelper.hide();
                // A null result or any status other than success ends in the generic error toast,
                // and the dialog is hidden in either case.
                if (visitPasses != null && visitPasses.status == Status.SUCCESS) {
                    // A new adapter is built on every successful result instead of updating the
                    // old one.
                    final RecyclerView.Adapter adapter = new VisitPassAdapter(visitPasses.data, viewModel.getLocale(), new VisitPassAdapter.VisitPassClickListener() {
                        @Override
                        public void onVisitPassSelected(VisitPass visitPass) {
                            Intent intent = new Intent(VisitPassesActivity.this, PurchaseVisitPassActivity.class);
                            intent.putExtra("visitPass", visitPass);
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
                        }
                    });
                    binding.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    toast.setText(getString(R.string.GeneralErrorMessage));
                    toast.show();
                }
            }
        });
        // Loads only on a fresh start. After a configuration change, the retained ViewModel's
        // LiveData redelivers its last result to the new observer, so no second request or dialog
        // is made.
        if (savedInstanceState == null) {
            loadingHelper.show();
            // If the sessionId extra is missing, 0 is passed.
            viewModel.loadVisitPasses(getIntent().getIntExtra("sessionId", 0));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        ImageButton closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page is tracked on every start, including the return from the purchase screen.
        analytics.trackPage(getString(R.string.PageNamesVisitPasses));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingHelper is null if onCreate stopped before creating it.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }
}
