package nz.co.torlalio.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import app.booking.ClassBookingViewModel2;
import app.authbindings.SplashSubcomponent;
import app.di.ComponentBuilderFactory;
import dialog.AlertDialogBuilder;
import navigation.NavigationHelper;
import base.BaseActivity;
import base.LoadingDialog;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;

/**
 * Splash screen. On every start it checks settings and version, then routes to login, member
 * selection, terms acceptance or the main screen.
 */
public class SplashActivity extends BaseActivity  {
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject Toast toast;
    private AlertDialogBuilder errorDialog;
    private ClassBookingViewModel2 viewModel;
    private LoadingDialog spinner;


    /**
     * Reached only after a successful version check. With a session, the logout result observer
     * drives navigation through handleLoginResult; without one it goes straight to login.
     */
    private void continueWithSession() {
        if (this.viewModel.hasSession()) {
            this.spinner.show();
            this.viewModel.observeLogout();
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        final Intent loginIntent = new Intent(this.getApplicationContext(), LoginActivity.class);
        // CLEAR_TASK with NEW_TASK leaves login as the only activity in the task, so back cannot
        // return to the splash.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Login starts after 500 ms on the looper of the calling thread, which is the main thread
        // here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(loginIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 500);
    }

    private void handleVersionCheck(final ApiResult result) {
        this.spinner.dismiss();
        if (result.status == Status.ERROR) {
            // A 426 code shows a dialog that cannot be cancelled, so the user cannot get past this
            // screen.
            if (result.code == 426) {
                this.errorDialog = new AlertDialogBuilder.AlertDialogBuilderImpl(this, "popup_dialog")
                        .setTitle(getString(R.string.ObsoleteVersionErrorTitle))
                        .setMessage(getString(R.string.ObsoleteVersionErrorMessage))
                        .setCancelable(false)
                        .build();
                this.errorDialog.show(this.getSupportFragmentManager(),  "popup_dialog");
            } else {
                // Any other error only shows a toast. No navigation follows and the spinner is
                // already gone.
                this.toast.setText(this.getString(result.messageId));
                this.toast.show();
            }
        } else {
            continueWithSession();
        }
    }

    private void handleLoginResult(final ApiResult result) {
        this.spinner.dismiss();

        // Every error ends at login. Only the message is skipped for 401.
        if (result.status == Status.ERROR) {
            if (result.code != 401) {
                // A 401 only means no user is logged in, which needs no message.
                this.toast.setText(this.getString(result.messageId));
                this.toast.show();
            }
            goToLogin();
        } else {
            Intent intent;

            // Member choice is checked first, then terms acceptance, then the main screen.
            if (this.viewModel.hasMember()) {
                // a member is selected
                if (this.viewModel.getMember().isAcceptedLatestTermsAndConditions()) {
                    // user has accepted terms and conditions
                    intent = NavigationHelper.createMainIntent(this.getApplicationContext(), viewModel);

                } else {
                    // user has not accepted terms and conditions
                    intent = new Intent(this.getApplicationContext(), TermsAndConditionsActivity.class);
                }

            } else {
                // no member found go to member picker
                intent = new Intent(this.getApplicationContext(), MemberSelectionActivity.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    private void loadAppConfig() {
        // Without settings no request is made, and a dialog that cannot be cancelled is shown
        // instead.
        if (((App)this.getApplication()).getSettings() == null) {
            this.errorDialog = new AlertDialogBuilder.AlertDialogBuilderImpl(this, "popup_dialog")
                    .setTitle(getString(R.string.GeneralErrorTitle))
                    .setMessage(getString(R.string.GeneralErrorMessage))
                    .setCancelable(false)
                    .build();
            this.errorDialog.show(this.getSupportFragmentManager(),  "popup_dialog");

        } else {
            this.spinner.show();
            this.viewModel.observeConfig();
        }
    }

    public void finish() {
        super.finish();
    }

    @Override
    protected void injectDependencies(ComponentBuilderFactory componentBuilderFactory) {
        SplashSubcomponent.Builder builder = (SplashSubcomponent.Builder) componentBuilderFactory.createBuilder(SplashActivity.class);
        SplashSubcomponent component = (SplashSubcomponent) builder.module(new SplashSubcomponent.Module(this)).build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ClassBookingViewModel2.class);
        ((App)getApplication()).getComponent().inject(this.viewModel);
        // Both results are observed with this activity as lifecycle owner, so the handlers run on
        // the main thread.
        this.viewModel.getLogoutResult().observe(this, result -> handleLoginResult(result));
        this.viewModel.getConfigResult().observe(this, result ->  handleVersionCheck(result));

        this.spinner = new LoadingDialog(this);
        // A transparent backdrop leaves the splash layout visible behind the spinner.
        this.spinner.setDimAmount(0.0f);
        // Move the spinner down
        this.spinner.setTopOffset(getResources().getDimensionPixelOffset(R.dimen.splash_spinner_vertical_offset));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.spinner != null) {
            this.spinner.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen repeats the settings and version
        // check.
        loadAppConfig();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The dialog is dropped on stop. If settings are still missing, the next onStart builds a
        // new one.
        if(this.errorDialog != null) {
            this.errorDialog.dismiss();
        }
    }

}
