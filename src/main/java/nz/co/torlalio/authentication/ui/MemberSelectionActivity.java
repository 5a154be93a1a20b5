/*
 * Lists the login's members from the view model's branch list and turns a tap into a selection
 * plus a fresh task. A tapped row is cast to Member and selected by its id through selectBranch.
 * It is then routed to the main or terms screen by its terms flag. Back and the toolbar's Up arrow
 * both call logout, which reloads the view model and restarts the task at the login screen.
 */
package nz.co.torlalio.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import app.authbindings.MemberSelectionSubcomponent;
import app.core.AnalyticsEvents;
import app.di.ComponentBuilderFactory;
import app.model.MemberListAdapter;
import app.ui.binding.AbstractMembersListBinding;
import base.BaseActivity;
import navigation.NavigationHelper;
import util.ActivityUtils;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.authentication.viewmodel.BranchViewModel;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;

/**
 * Lists the members of the signed-in login. Picking one selects it and goes on to the terms or
 * the main screen; leaving without a pick logs out and returns to login.
 */
public class MemberSelectionActivity extends BaseActivity {
    @Inject ViewModelFactory viewModelFactory;
    @Inject AnalyticsEvents analytics;
    private AbstractMembersListBinding binding;
    private BranchViewModel viewModel;
    private MemberListAdapter adapter;

    /**
     * selectBranch is called before the intent is built, and createMainIntent receives that same
     * view model.
     */
    private void onMemberSelected(final Member member) {
        viewModel.selectBranch(member.getMemberId());

        final Intent intent;
        if (member.isAcceptedLatestTermsAndConditions()) {
            intent = NavigationHelper.createMainIntent(getApplicationContext(), viewModel);
        } else {
            intent = new Intent(getApplicationContext(), TermsAndConditionsActivity.class);
        }
        // The cleared task leaves the next screen alone, so back from there does not return to
        // this list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void logout() {
        // reload runs before leaving; the login screen then starts as the only activity in a new
        // task.
        viewModel.reload();
        final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void injectDependencies(ComponentBuilderFactory componentBuilderFactory) {
        MemberSelectionSubcomponent.Builder builder = (MemberSelectionSubcomponent.Builder) componentBuilderFactory.createBuilder(MemberSelectionActivity.class);
        MemberSelectionSubcomponent component = (MemberSelectionSubcomponent) builder.module(new MemberSelectionSubcomponent.Module(this)).build();
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply finish this screen; it goes through logout, like the Up arrow.
        logout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_selection);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BranchViewModel.class);
        ((App) getApplication()).getComponent().inject(viewModel);

        // The included app bar's toolbar becomes the action bar, with an Up arrow that
        // onOptionsItemSelected treats as logout.
        setSupportActionBar(binding.appBarInclude.toolbar);
        setTitle(R.string.MemberSelectionScreenTitle);
        final ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBarInclude.toolbar);

        // Each adapter item must be a Member, because the click listener below casts it.
        adapter = new MemberListAdapter(this, viewModel.getBranchList());
        binding.membersList.setAdapter(adapter);
        binding.membersList.setOnItemClickListener((parent, view, position, id) ->
                onMemberSelected((Member) adapter.getItem(position)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the Up arrow enabled in onCreate; it logs out rather than navigating up.
        if (item.getItemId() == android.R.id.home) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, including returns to this screen.
        analytics.trackPage(getString(R.string.PageNamesLoginMemberSelection));
    }
}
