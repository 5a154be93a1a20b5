/*
 * Shows the terms text from the session view model and lets a user agree or disagree. onCreate
 * injects dependencies, shows a loading dialog, attaches observers to the login and refresh
 * results, then calls observeLogin. The login result feeds showTermsContent. The refresh result,
 * triggered by agreeTermsAndConditions, feeds handleAgreeResult. Whether a session is active picks
 * the mode: with a session, the agree and disagree layout shows without an Up arrow; without one,
 * the layout is hidden and Up is offered.
 */
package nz.co.torlalio.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.core.AnalyticsEvents;

import base.BaseActivity;
import base.LoadingDialog;

import app.ui.binding.ScrollButtonsBinding;

import navigation.NavigationHelper;

import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.common.model.TermsAndConditions;
import nz.co.torlalio.tsganalytics.AnalyticsTracker;

import util.ActivityUtils;

import app.booking.SessionViewModel;

public class TermsAndConditionsActivity extends BaseActivity {
    public AnalyticsEvents analyticsHelper;
    Toast toast;
    ViewModelProvider.Factory viewModelFactory;
    private ScrollButtonsBinding binding;
    private LoadingDialog progressDialog;
    private SessionViewModel viewModel;

    /**
     * Always dismisses the dialog first. On failure it shows the result's message resource in the
     * injected toast and stays on this screen. On success it opens the main screen built from the
     * view model.
     */
    private void handleAgreeResult(ApiResult apiResult) {
        progressDialog.dismiss();
        if (apiResult.status != Status.SUCCESS) {
            toast.setText(getString(apiResult.messageId));
            toast.show();
            return;
        }
        startActivity(NavigationHelper.createMainIntent(getApplicationContext(), viewModel));
        overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
    }

    private void showTermsContent(ApiResult apiResult) {
        progressDialog.dismiss();
        if (apiResult.status != Status.SUCCESS) {
            toast.setText(getString(apiResult.messageId));
            toast.show();
            return;
        }
        TextView textView = binding.messageText;
        // On success, data must be a TermsAndConditions; its content is rendered from HTML, and
        // LinkMovementMethod makes the resulting links tappable.
        textView.setText(Html.fromHtml(((TermsAndConditions) apiResult.data).getContent()), TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // As the task root there is no earlier screen to return to, so the session is logged out
        // and, 300 ms later on this thread's looper, LoginActivity starts in a cleared task.
        if (isTaskRoot()) {
            viewModel.logout();
            final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }, 300);
        } else {
            super.onBackPressed();
            analyticsHelper.trackSelectionKeys();
            overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must run before the view model lookup below, which needs viewModelFactory.
        dagger.android.AndroidInjection.inject(this);
        viewModel = (SessionViewModel) ViewModelProviders.of(this, viewModelFactory).get(SessionViewModel.class);
        binding = (ScrollButtonsBinding) DataBindingUtil.setContentView(this, R.layout.activity_terms_and_conditions);
        setSupportActionBar(binding.appBar.toolbar);
        setTitle(R.string.PrivacyTermsTitle);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        // Up is enabled only when an action bar exists and no session is active.
        if (!(actionBar == null || viewModel.isSessionActive())) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        progressDialog = loadingDialog;
        loadingDialog.show();
        viewModel.getLoginResult().observe(this, obj -> showTermsContent((ApiResult) obj));
        viewModel.getRefreshResult().observe(this, obj -> handleAgreeResult((ApiResult) obj));
        // Both observers are registered before observeLogin starts the load.
        viewModel.observeLogin();
        if (!viewModel.isSessionActive()) {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        String str;
        super.onStart();
        AnalyticsTracker analyticsTracker = analyticsHelper;
        // The page name follows the same mode choice as onCreate: login terms with a session,
        // settings terms without one.
        if (viewModel.isSessionActive()) {
            str = getString(R.string.PageNamesLoginTerms);
        } else {
            str = getString(R.string.PageNamesSettingsTerms);
        }
        analyticsTracker.trackPage(str);
    }

    public void agreeTermsAndConditions(View view) {
        // The dialog shown here is dismissed by handleAgreeResult when the refresh result arrives.
        progressDialog.show();
        analyticsHelper.trackAction(getString(R.string.ActionNamesLoginTermsAgreed));
        viewModel.observeRefresh();
    }

    public void disagreeTermsAndConditions(View view) {
        analyticsHelper.trackAction(getString(R.string.ActionNamesLoginTermsDisagreed));
        // Disagreeing goes through onBackPressed, so from the task root it logs out to the login
        // screen.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
