/*
 * Screen where the user types the emailed verification code, shared by the set-password and
 * forgot-password flows; the intent action chooses between them. Entering a full code or tapping
 * the resend link shows the spinner and calls the view model. Two observers registered in onCreate
 * route the verification and resend results back, and each handler dismisses the spinner. A
 * verified code opens SetPasswordActivity with the same intent action, so that screen knows which
 * flow it belongs to. flowType is fixed in onCreate and is sent with every resend request.
 */
package nz.co.torlalio.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.binding.VerifyCodeBinding;
import app.authbindings.VerifyCodeSubcomponent;
import app.core.AnalyticsEvents;
import app.di.ComponentBuilderFactory;
import base.BaseActivity;
import base.LoadingDialog;
import util.ActivityUtils;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.viewmodel.VerificationViewModel;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.zenlerio.components.ui.CodeEntry;

public class VerifyCodeActivity extends BaseActivity implements CodeEntry.OnCodeEnteredListener{
    @Inject ViewModelFactory viewModelFactory;
    @Inject Toast toast;
    @Inject public AnalyticsEvents tracker;
    private VerifyCodeBinding binding;
    private VerificationViewModel viewModel;
    private LoadingDialog spinner;
    private String intentAction;
    /**
     * Holds "SetupNewUser" for the action_set_password action and "ForgotPassword" otherwise; it
     * is passed to verifyEmail on each resend.
     */
    private String flowType;

    /**
     * Result of a resend. Success shows a fixed confirmation, an error shows the server's message,
     * and either way exactly one toast appears.
     */
    private void showCodeSentResult(final ApiResult result) {
        spinner.dismiss();

        if (result.status == Status.ERROR) {
            toast.setText(getString(result.messageId));
        } else {
            toast.setText(getString(R.string.CodeSentMessage));
        }
        toast.show();
    }

    /**
     * Only a 404 has special sub-codes. Sub-code 50 clears the code entry so the user can retype,
     * with no toast. Sub-codes 60 and 70 show a toast and close the screen. Any other error,
     * including a 404 with another sub-code, only shows a toast. For example, code 404 with
     * sub-code 70 shows the message and then finishes the activity.
     */
    private void handleVerifyResult(final ApiResult result) {
        spinner.dismiss();

        if (result.status == Status.ERROR) {
            if (result.code == HttpURLConnection.HTTP_NOT_FOUND) {
                if (result.subCode == 50) {
                    // clear the entered code
                    binding.codeEntry.clear();
                    binding.codeEntry.setText("");
                    // Returning skips the general error toast below.
                    return;
                }

                if (result.subCode == 60 ||
                           result.subCode == 70) {
                    toast.setText(getString(result.messageId));
                    toast.show();

                    // close this screen
                    finish();
                    overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
                    // Returning here keeps the same message from being shown twice.
                    return;
                }
            }

            toast.setText(getString(result.messageId));
            toast.show();
        } else {
            // code was verified, go to set password activity
            final Intent intent = new Intent(getApplicationContext(), SetPasswordActivity.class);
            // Passing the action on lets the next screen tell the set-password flow from the
            // forgot-password flow.
            intent.setAction(getIntent().getAction());
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
        }
    }

    @Override
    protected void injectDependencies(ComponentBuilderFactory componentBuilderFactory) {
        VerifyCodeSubcomponent.Builder builder = (VerifyCodeSubcomponent.Builder)
                componentBuilderFactory.createBuilder(VerifyCodeActivity.class);

        VerifyCodeSubcomponent component = (VerifyCodeSubcomponent) builder.module(new VerifyCodeSubcomponent.Module(this)).build();
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_code);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VerificationViewModel.class);
        ((App)getApplication()).getComponent().inject(viewModel);

        // The email is needed for the instruction text and for requests, so without it the screen
        // cannot continue. Returning skips observers and view setup because the activity is being
        // restarted.
        if (savedInstanceState != null && !viewModel.hasEmail()) {
            // state was restored without the email, so start over
            ActivityUtils.restart(this);
            return;
        }

        // Both observers follow this activity's lifecycle. Each routes one request's result to its
        // handler.
        viewModel.getCodeVerificationResult().observe(this, result -> handleVerifyResult(result));
        viewModel.getEmailVerificationResult().observe(this, result ->{
            showCodeSentResult(result);
        });

        // Binds the resend link's click to resendCodeLinkClicked; it must follow setContentView so
        // the link view already exists.
        ButterKnife.bind(this);
        spinner = new LoadingDialog(this);
        setSupportActionBar(this.binding.appbar.toolbar);
        setTitle(R.string.VerifyAccountScreenTitle);

        final ActionBar actionBar = getSupportActionBar();

        ActivityUtils.setupStatusBar(this);

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActivityUtils.styleToolbar(this, this.binding.appbar.toolbar);

        // When the code entry reports a complete code, it calls onCodeEntered below.
        binding.codeEntry.setOnCodeEnteredListener(this);

        final String intentAction = getIntent().getAction();
        this.intentAction = getIntent().getAction();
        // Default flow, used for any action other than action_set_password.
        String flowType = "ForgotPassword";

        // For example, action_set_password gives flowType "SetupNewUser" and the set-password
        // label with the email filled in. Any other action keeps "ForgotPassword" and uses the
        // forgot-password label.
        if (intentAction.equals("action_set_password")) {
            flowType = "SetupNewUser";
            binding.instructionsText.setText(getString(R.string.SetPasswordVerifyAccountInfoLabel, viewModel.getEmail()));

        } else {
            binding.instructionsText.setText(getString(R.string.ForgotPasswordVerifyAccountInfoLabel, viewModel.getEmail()));
        }

        this.flowType = flowType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (spinner != null) {
            this.spinner.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The Up button closes the screen with the same animation as Back.
            case android.R.id.home:
            {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page is tracked on every start, including a return from another screen.
        tracker.trackPage(getString(R.string.PageNamesLoginVerifyCode));
    }

    @OnClick(R.id.link_resend_code)
    void resendCodeLinkClicked(final View view) {
        // The spinner shown here is dismissed by showCodeSentResult when the resend result
        // arrives.
        this.spinner.show();
        tracker.trackAction(getString(R.string.ActionNamesLoginResendCodeSubmitted));
        viewModel.verifyEmail(this.flowType);
    }

    @Override
    public void onCodeEntered(final CharSequence code) {
        tracker.trackAction(getString(R.string.ActionNamesLoginVerifyCodeSubmitted));
        spinner.show();
        // verify the entered code
        viewModel.verifyCode(code.toString());
    }
}
