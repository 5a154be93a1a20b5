/*
 * Lets a user pick a branch from the list held by the payment-form view model and reports the
 * choice through the activity result. onCreate injects dependencies, binds the list layout,
 * restarts if restored state is missing, styles the toolbar and calls setupBranchList, which
 * builds the adapter and the click handler. Choosing a different branch writes it to the view
 * model and returns RESULT_OK. Choosing the current branch returns RESULT_CANCELED. For long
 * lists, a search view in the menu filters the adapter as the user types.
 */
package nz.co.torlalio.main.ui;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.core.AnalyticsEvents;

import base.BaseActivity;
import base.LoadingDialog;

import app.ui.binding.ListViewBinding;

import branches.BranchAdapter;

import butterknife.ButterKnife;

import helpers.PaymentFormHelper;

import java.util.ArrayList;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.model.Branch;

import util.ActivityUtils;

public class BranchSelectionActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = BranchSelectionActivity.class.getSimpleName();
    AnalyticsEvents analyticsHelper;
    Toast toast;
    ViewModelFactory viewModelFactory;
    private ArrayList branches;
    private BranchAdapter branchAdapter;
    private ListViewBinding binding;
    private LoadingDialog progressDialog;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private PaymentFormHelper viewModel;

    private void setupBranchList() {
        // A value of -1 means no branch is selected; with nothing to compare taps against, the
        // screen shows the general error and closes.
        final int selectedBranchId = this.viewModel.getSelectedBranchId();
        if (selectedBranchId == -1) {
            Log.e(BranchSelectionActivity.TAG, "[initialiseBranchList] selected branch is null");
            this.toast.setText(R.string.GeneralErrorMessage);
            this.toast.show();
            finish();
            return;
        }
        this.branchAdapter = new BranchAdapter(this, this.branches, this.viewModel.getMember().getBranchId(), selectedBranchId);
        this.binding.listView.setAdapter(this.branchAdapter);
        this.binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                Log.d("BranchSelectionActivity", "position = " + position + ", id = " + id);
                Branch branch = (Branch) BranchSelectionActivity.this.branchAdapter.getItem(position);
                // Tapping the already-selected branch, or a position for which the adapter returns
                // null, changes nothing and reports cancellation.
                if (branch == null || branch.getBranchId() == selectedBranchId) {
                    BranchSelectionActivity.this.setResult(RESULT_CANCELED, null);
                } else {
                    // The new id is kept only in the view model; neither branch passes any Intent
                    // data with the result.
                    BranchSelectionActivity.this.viewModel.setSelectedBranchId(branch.getBranchId());
                    BranchSelectionActivity.this.analyticsHelper.trackAction(BranchSelectionActivity.this.getString(R.string.ActionNamesTimetableBranchChanged));
                    BranchSelectionActivity.this.setResult(RESULT_OK, null);
                }
                BranchSelectionActivity.this.finish();
                BranchSelectionActivity.this.overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so viewModelFactory is set before it is used
        // below.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        this.binding = (ListViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_branch_selection);
        this.viewModel = (PaymentFormHelper) ViewModelProviders.of(this, this.viewModelFactory).get(PaymentFormHelper.class);
        ((App) getApplication()).getComponent().inject(this.viewModel);
        // A recreated activity whose view model reports no initialised state is handed to
        // ActivityUtils.restart. onCreate then returns early and skips the setup below.
        if (savedInstanceState != null && !this.viewModel.isInitialised()) {
            ActivityUtils.restart(this);
            return;
        }
        ButterKnife.bind(this);
        this.progressDialog = new LoadingDialog(this);
        setSupportActionBar(this.binding.appBar.toolbar);
        setTitle(R.string.BranchesTitle);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, this.binding.appBar.toolbar);
        // branches is also read by onCreateOptionsMenu to decide on search, so it must be assigned
        // here in onCreate.
        this.branches = this.viewModel.getBranches();
        setupBranchList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search is only offered for long branch lists
        if (this.branches.size() >= 26) {
            // With 25 branches no menu is inflated. With 26 or more, the search item is wired to
            // this activity's query listener and to the system searchable configuration.
            getMenuInflater().inflate(R.menu.branch_search, menu);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchItem = menu.findItem(R.id.search);
            this.searchMenuItem = searchItem;
            SearchView searchView = (SearchView) searchItem.getActionView();
            this.searchView = searchView;
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            this.searchView.setOnQueryTextListener(this);
            this.searchView.setQueryHint(getResources().getString(R.string.SearchBranchesPlaceholder));
        }
        // Returning true keeps the menu displayed in both cases.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up behaves like Back here: it finishes with the same closing animation and leaves the
        // default cancelled result.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each text change refilters the adapter through its Filter, which runs asynchronously, so
        // the list updates after this call returns.
        this.branchAdapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering has
        // already happened as the text changed.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.analyticsHelper.trackPage(getString(R.string.PageNamesTimetableBranches));
    }
}
