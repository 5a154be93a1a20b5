/*
 * Shows a branch's public name and its phone, email and address rows, hiding any row whose value
 * is null or empty, and turns taps on those rows into dial, email and map intents. The branch
 * comes from a BookingStatusViewModel that must already hold loaded data. When the activity is
 * recreated and that data is gone, the screen closes instead of rendering. Back and up both close
 * with the same slide-out animation, and every start records a page view.
 */
package nz.co.torlalio.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import javax.inject.Inject;

import app.core.AnalyticsEvents;
import base.BaseActivity;
import app.ui.binding.BranchDetailBinding;
import dagger.android.AndroidInjection;
import util.ActivityUtils;
import app.booking.BookingStatusViewModel;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.model.Branch;

public class BranchInfoActivity extends BaseActivity implements View.OnClickListener {
    // data
    private Branch branch;
    private BranchDetailBinding binding;

    // view model
    private BookingStatusViewModel viewModel;

    @Inject
    ViewModelFactory viewModelFactory;

    @Inject
    AnalyticsEvents analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that viewModelFactory is set before the view model lookup below
        // uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = (BranchDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_branch_info);
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BookingStatusViewModel.class);
        ((App)getApplication()).getComponent().inject(viewModel);

        // A non-null savedInstanceState means the activity is being recreated. If the view model
        // no longer holds data, there is no branch to show, so the activity finishes and returns
        // early.
        if (savedInstanceState != null && !viewModel.isDataLoaded()) {
            ActivityUtils.finishActivity(this);
            return;
        }

        ButterKnife.bind(this);

        setSupportActionBar(binding.appBar.toolbar);
        setTitle(R.string.HelpScreenTitle);

        ActionBar ab = getSupportActionBar();

        ActivityUtils.setupStatusBar(this);

        // getSupportActionBar can return null, so the up arrow is enabled only when a bar exists.
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);

        branch = viewModel.getBranch();

        binding.branchName.setText(branch.getPublicName());

        populateBranchInfo();

        setClickListeners();
    }

    private void setClickListeners(){
        binding.phoneSection.setOnClickListener(this);
        binding.emailSection.setOnClickListener(this);
        binding.addressSection.setOnClickListener(this);
    }

    private void populateBranchInfo(){
        // positionIndex counts the rows already shown above, and a divider appears only when at
        // least one row sits above it. Example: no phone but an email gives email divider GONE and
        // count 1, so an address then gets its divider VISIBLE.
        int positionIndex = 0;
        if (branch.getPhone() != null && !branch.getPhone().isEmpty()) {
            binding.phoneSection.setVisibility(View.VISIBLE);
            binding.phoneValue.setText(branch.getPhone());
            positionIndex += 1;
        } else {
            binding.phoneSection.setVisibility(View.GONE);
        }

        if (branch.getEmail() != null && !branch.getEmail().isEmpty()) {
            if(positionIndex > 0) {
                binding.emailDivider.setVisibility(View.VISIBLE);
            } else {
                binding.emailDivider.setVisibility(View.GONE);
            }
            binding.emailSection.setVisibility(View.VISIBLE);
            binding.emailValue.setText(branch.getEmail());
            positionIndex += 1;
        } else {
            binding.emailSection.setVisibility(View.GONE);
        }

        if (branch.getAddressText() != null && !branch.getAddressText().isEmpty()) {
            if(positionIndex > 0) {
                binding.addressDivider.setVisibility(View.VISIBLE);
            } else {
                binding.addressDivider.setVisibility(View.GONE);
            }
            binding.addressSection.setVisibility(View.VISIBLE);
            binding.addressValue.setText(branch.getAddressText());
        } else {
            binding.addressSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        Intent callIntent;
        switch (v.getId()) {
            case R.id.phoneSection:
                try {
                    callIntent = new Intent(Intent.ACTION_DIAL);
                    // The phone text is appended to tel: exactly as stored. ACTION_DIAL opens the
                    // dialer without placing the call, and any exception, such as no app handling
                    // the intent, shows the general error toast.
                    callIntent.setData(Uri.parse("tel:".concat(branch.getPhone())));
                    startActivity(callIntent);
                } catch (Exception e) {
                    ActivityUtils.showErrorToast(getApplicationContext(), R.string.GeneralErrorMessage);
                }
                break;
            case R.id.emailSection:
                try {
                    callIntent = new Intent(Intent.ACTION_SENDTO);
                    // SENDTO with a mailto: URI limits the chooser to email apps and fills in the
                    // branch address as the recipient.
                    callIntent.setData(Uri.parse("mailto:".concat(branch.getEmail())));
                    startActivity(callIntent);
                } catch (Exception e) {
                    ActivityUtils.showErrorToast(getApplicationContext(), R.string.GeneralErrorMessage);
                }
                break;
            case R.id.addressSection:
                try {
                    callIntent = new Intent(Intent.ACTION_VIEW);
                    // geo:0,0?q= asks a maps app to search for the address text rather than to
                    // open fixed coordinates.
                    callIntent.setData(Uri.parse("geo:0,0?q=".concat(branch.getAddressText())));
                    startActivity(callIntent);
                } catch (Exception e){
                    ActivityUtils.showErrorToast(getApplicationContext(), R.string.GeneralErrorMessage);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up behaves like back: it finishes and plays the same close animation as
            // onBackPressed.
            finish();
            overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Tracked on every onStart, so returning from the dialer or a maps app counts as another
        // page view.
        analyticsHelper.trackPage(getString(R.string.PageNamesSettingsHelp));
    }
}
