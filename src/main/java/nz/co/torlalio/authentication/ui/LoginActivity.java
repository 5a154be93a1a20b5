/*
 * Drives email-and-password sign-in through two LiveData results from one view model. A tap on the
 * login button asks the view model to validate the email. handleEmailResult then either marks the
 * email field or shows the spinner and sends the login. handleLoginResult hides the spinner, then
 * shows the error or routes on the session's selected member. Both observers are registered in
 * onCreate before the buttons are wired. The setup-new-user and forgot-password links open the
 * code-request screens with a slide-in transition.
 */
package nz.co.torlalio.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import app.authbindings.LoginSubcomponent;
import app.core.AnalyticsEvents;
import app.di.ComponentBuilderFactory;
import app.ui.binding.AbstractLoginBinding;
import base.BaseActivity;
import base.LoadingDialog;
import dialog.AlertDialogBuilder;
import navigation.NavigationHelper;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.authentication.viewmodel.EmailLoginViewModel;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.ErrorMode;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;

/**
 * Email and password login. The email is checked first; a valid one sends the login, whose
 * success routes like the splash screen: member selection, terms or the main screen.
 */
public class LoginActivity extends BaseActivity {
    @Inject Toast toast;
    @Inject AnalyticsEvents analytics;
    @Inject ViewModelFactory viewModelFactory;
    private AbstractLoginBinding binding;
    private EmailLoginViewModel viewModel;
    private LoadingDialog spinner;

    /**
     * An ERROR puts its message on the email field and stops there. Any other status clears that
     * error and sends the login with the current field texts.
     */
    private void handleEmailResult(final ApiResult result) {
        if (result.status == Status.ERROR) {
            binding.emailLayout.setError(getString(result.messageId));
        } else {
            binding.emailLayout.setError(null);
            spinner.show();
            // Concatenating with an empty string turns each Editable into a String of its current
            // text.
            viewModel.login("" + binding.emailInput.getText(), "" + binding.passwordInput.getText());
        }
    }

    private void handleLoginResult(final ApiResult result) {
        // The spinner is dismissed first, so the one shown in handleEmailResult goes away on
        // failure as well as on success.
        spinner.dismiss();

        if (result.status == Status.ERROR) {
            // POPUP errors get a dialog under the account-locked title, and all other errors use
            // the injected toast. In both cases the method returns without navigating.
            if (result.errorMode == ErrorMode.POPUP) {
                new AlertDialogBuilder.AlertDialogBuilderImpl(this, "popup_dialog")
                        .setTitle(getString(R.string.AuthenticateEmailAndPasswordAccountLockedTitle))
                        .setMessage(getString(result.messageId))
                        .build()
                        .show(getSupportFragmentManager(), "popup_dialog");
            } else {
                toast.setText(getString(result.messageId));
                toast.show();
            }
            return;
        }

        Intent intent;
        // Routing follows the session. With no selected member it goes to member selection. A
        // member who accepted the latest terms goes to the main screen, and any other member goes
        // to the terms screen.
        final Member member = viewModel.sessionManager.getSelectedMember();
        if (member == null) {
            intent = new Intent(getApplicationContext(), MemberSelectionActivity.class);
        } else if (member.isAcceptedLatestTermsAndConditions()) {
            intent = NavigationHelper.createMainIntent(getApplicationContext(), viewModel);
        } else {
            intent = new Intent(getApplicationContext(), TermsAndConditionsActivity.class);
        }
        // Clearing the task makes the next screen the only one, so back from it cannot reach this
        // login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openNoPasswordScreen(final Class<?> screen) {
        startActivity(new Intent(getApplicationContext(), screen));
        // The new screen slides in while this one stays in place underneath.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
    }

    @Override
    protected void injectDependencies(ComponentBuilderFactory componentBuilderFactory) {
        // The builder is looked up by this activity's class and cast to its concrete subcomponent
        // type. The module receives this activity before inject fills the @Inject fields.
        LoginSubcomponent.Builder builder = (LoginSubcomponent.Builder) componentBuilderFactory.createBuilder(LoginActivity.class);
        LoginSubcomponent component = (LoginSubcomponent) builder.module(new LoginSubcomponent.Module(this)).build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The view model is scoped to this activity, so it survives recreation. Its own fields are
        // then filled from the application component.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EmailLoginViewModel.class);
        ((App) getApplication()).getComponent().inject(viewModel);
        viewModel.getEmailResult().observe(this, result -> handleEmailResult(result));
        viewModel.getLoginResult().observe(this, result -> handleLoginResult(result));

        spinner = new LoadingDialog(this);
        // Prefills the email field with the email the view model holds.
        binding.emailInput.setText(viewModel.getEmail());

        // A tap only validates the email. The login itself is sent from handleEmailResult once the
        // email passes.
        binding.loginButton.setOnClickListener((View view) -> viewModel.validateEmail(binding.emailInput.getText()));
        binding.setupNewUserLink.setOnClickListener((View view) -> openNoPasswordScreen(NewUserActivity.class));
        binding.forgotPasswordLink.setOnClickListener((View view) -> openNoPasswordScreen(ForgotPasswordActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed so that a spinner still showing does not outlive the activity's window.
        if (spinner != null) {
            spinner.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each return to this screen is tracked again.
        analytics.trackPage(getString(R.string.PageNamesLogin));
    }
}
