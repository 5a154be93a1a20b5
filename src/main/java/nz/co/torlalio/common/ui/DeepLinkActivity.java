/*
 * Opens a shared class link by reading a branch id and a session id from the second and third path
 * segments of a VIEW intent. It then runs a chain of view-model requests whose results arrive
 * through the observers set up in observeViewModel: config, then a session check that leads either
 * to login or to the logout result, then member, then class details. Each handler dismisses the
 * spinner and then starts the next step or shows an error. On success it builds a back stack
 * topped by the class details, or by an onboarding screen, and finishes itself.
 */
package nz.co.torlalio.common.ui;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.core.AnalyticsEvents;
import base.BaseActivity;
import base.LoadingDialog;
import dialog.AlertDialogBuilder;
import dagger.android.AndroidInjection;
import navigation.NavigationHelper;
import app.booking.ClassBookingViewModel2;

import java.util.List;

import javax.inject.Inject;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.ui.MemberSelectionActivity;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.ErrorMode;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.main.ui.MainActivity;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.ui.ClassDetailsActivity;

public class DeepLinkActivity extends BaseActivity implements AlertDialogBuilder.DialogCallback{
    // Constants
    private static final String TAG = DeepLinkActivity.class.getSimpleName();

    // Views
    @Inject
    Toast errorToast;
    private LoadingDialog loadingSpinner;

    // Data
    private int branchId;
    private int sessionId;
    private List<String> pathSegments;

    // View Model
    private ClassBookingViewModel2 viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsEvents analyticsHelper;

    @Override
    public void onDialogDismissed(String tag){
        // Dismissing a class-detail popup closes this screen and opens the main screen, while a
        // general error only closes it. Any other tag, such as popup_dialog, does nothing.
        switch(tag){
            case "dialog_session_detail":
                finishAfterTransition();
                openMainScreen();
                break;
            case "dialog_error":
                finishAfterTransition();
                break;
        }
    }

    private void continueIfAuthenticated(){
        if(viewModel.hasSession()){
            // The spinner is shown again because every result handler dismisses it first.
            loadingSpinner.show();
            viewModel.observeLogout();
        } else {
            openLoginScreen();
        }
    }


    private void openLoginScreen(){
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so back from login cannot return here.
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void observeViewModel(){
        // All four observers are registered in onCreate before any request is started, and they
        // are tied to this activity's lifecycle.
        viewModel.getConfigResult().observe(this, apiResult -> DeepLinkActivity.this.handleAuthResult((ApiResult) apiResult));
        viewModel.getLogoutResult().observe(this, apiResult -> DeepLinkActivity.this.handleLoginResult((ApiResult) apiResult));
        viewModel.getMemberResult().observe(this, apiResult -> DeepLinkActivity.this.handleBranchResult((ApiResult) apiResult));
        viewModel.getClassResult().observe(this, apiResult -> DeepLinkActivity.this.handleClassDetailsResult((ApiResult) apiResult));
    }

    private void handleBranchResult(ApiResult apiResult){
        loadingSpinner.dismiss();

        // Both a failed member request and a branch id that hasBooking rejects lead to the
        // branch-not-found dialog.
        if (apiResult.status == Status.ERROR || !viewModel.hasBooking(branchId)) {
            showErrorDialog(getString(R.string.ClassUnavailableErrorTitle), getString(R.string.BranchNotFoundErrorMessage));
        }
        else
        {
            viewModel.fetchClass(branchId, sessionId);
        }
    }

    private void handleAuthResult(ApiResult apiResult){
        loadingSpinner.dismiss();

        if (apiResult.status == Status.ERROR) {
            showErrorDialog(
                getString(R.string.GeneralErrorTitle),
                getString(apiResult.messageId));
        }
        else
        {
            continueIfAuthenticated();
        }
    }

    private void handleClassDetailsResult(ApiResult apiResult){
        loadingSpinner.dismiss();
        if (apiResult.status == Status.ERROR) {
            // The POPUP error mode shows a dialog whose dismissal opens the main screen. Any other
            // mode shows a toast and goes straight to the main screen.
            if(apiResult.errorMode == ErrorMode.POPUP) {
                DialogFragment dialog = new AlertDialogBuilder.AlertDialogBuilderImpl(this, "dialog_session_detail")
                        .setTitle(getString(apiResult.titleId))
                        .setMessage(getString(apiResult.messageId))
                        .setPositiveButton(getString(R.string.AlertOkButton))
                        .setCallback(this)
                        .setCancelable(false)
                        .build();

                // The tag lookup stops a second copy of the dialog from stacking if the result is
                // delivered again.
                if (getSupportFragmentManager().findFragmentByTag("dialog_session_detail") == null) {
                    dialog.show(getSupportFragmentManager(), "dialog_session_detail");
                }
            } else {
                errorToast.setText(apiResult.messageId);
                errorToast.show();
                finishAfterTransition();
                openMainScreen();
            }
        }
        else
        {
            viewModel.selectBooking(branchId);
            TorlalioClass torlalioClass = (TorlalioClass)  apiResult.data;
            Intent mainIntent = new Intent(this, ClassDetailsActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("torlalio_class", torlalioClass);
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.putExtra("torlalio_class", torlalioClass);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Intents are started in the order they are added, so the last one sits on top. Main
            // is at the bottom and class details above it, so back from details lands on main.
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntent(homeIntent);
            taskBuilder.addNextIntent(mainIntent);

            // The feature overview takes priority over what's new. fromDeeplink tells that screen
            // not to start main itself, because main is already below it in this stack.
            if(viewModel.shouldShowFeatureOverview()) {
                mainIntent = new Intent(this, FeatureOverviewActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("fromDeeplink", true);
                taskBuilder.addNextIntent(mainIntent);
            } else if(viewModel.shouldShowWhatsNew()){
                mainIntent = new Intent(this, WhatsNewActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("fromDeeplink", true);
                taskBuilder.addNextIntent(mainIntent);
            }

            analyticsHelper.trackPage(getString(R.string.PageNamesSharedLinkClassDetails));

            taskBuilder.startActivities();
            // Removes this trampoline screen once the new stack has started.
            finish();
        }
    }

    private void handleLoginResult(ApiResult apiResult){
        loadingSpinner.dismiss();

        if (apiResult.status == Status.ERROR) {
            // A 401 skips the toast, and every error ends at the login screen.
            if(apiResult.code != 401) {
                errorToast.setText(getString(apiResult.messageId));
                errorToast.show();
            }
            openLoginScreen();
        }
        else
        {
            Intent intent;
            // A member who has accepted the latest terms continues the chain. One who has not goes
            // to the terms screen, and a missing member goes to member selection, and both of
            // those exits leave the deep-link flow.
            if (viewModel.hasMember()){
                if (viewModel.getMember().isAcceptedLatestTermsAndConditions()){
                    viewModel.observeMember();
                    return;
                }
                intent = new Intent(getApplicationContext(), TermsAndConditionsActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), MemberSelectionActivity.class);
            }

            // clear the stack
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void showErrorDialog(String title, String message){
        DialogFragment dialog = new AlertDialogBuilder.AlertDialogBuilderImpl(this, "dialog_error")
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.AlertOkButton))
            .setCallback(this)
            .setCancelable(false)
            .build();

        if(getSupportFragmentManager().findFragmentByTag("dialog_error")==null) {
            dialog.show(getSupportFragmentManager(), "dialog_error");
        }
    }

    private void openMainScreen(){
        startActivity(NavigationHelper.createMainIntent(getApplicationContext(), viewModel));
    }

    private void fetchSessionDetails(){
        // Without app settings the request chain is never started, and a non-cancelable general
        // error dialog is shown instead.
        if(((App)getApplication()).getSettings() == null){
            DialogFragment dialog = new AlertDialogBuilder.AlertDialogBuilderImpl(this, "popup_dialog")
                    .setTitle(getString(R.string.GeneralErrorTitle))
                    .setMessage(getString(R.string.GeneralErrorMessage))
                    .setCancelable(false)
                    .build();

            dialog.show(getSupportFragmentManager(), "popup_dialog");
        }
        else
        {
            loadingSpinner.show();
            viewModel.observeConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ClassBookingViewModel2.class);

        // Reuses the splash layout in fullscreen. The spinner does not dim the screen and is
        // offset to sit in the position set by the splash dimension.
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadingSpinner = new LoadingDialog(this);
        loadingSpinner.setDimAmount(0);
        loadingSpinner.setTopOffset(getResources().getDimensionPixelOffset(R.dimen.splash_spinner_vertical_offset));

        ((App)getApplication()).saveBackgroundTimestamp();
        observeViewModel();

        // The default text is replaced by a parse exception's message or by "not enough
        // arguments". It is only logged, and the user sees the general error dialog.
        String errorMessage = "Error parsing branchId or sessionId";

        // Get intent, action and data
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        String dataString = intent.getDataString();

        if (!Intent.ACTION_VIEW.equals(action) || data == null) {
            Log.e(TAG, "no input or not ACTION_VIEW");
        }
        else
        {
            Uri deepLinkUri = Uri.parse(dataString);
            Log.d(TAG, deepLinkUri != null ? deepLinkUri.toString() : "deepLinkUri is null");

            pathSegments = deepLinkUri.getPathSegments();

            // Example: segments [s, 12, 345] give branchId 12 and sessionId 345. Fewer than three
            // segments cannot supply both ids.
            if(pathSegments.size() > 2) {
                try {
                    Log.d(TAG, "try to parse");
                    branchId = Integer.parseInt(pathSegments.get(1));
                    Log.d(TAG, "branchId = " + branchId);
                    sessionId = Integer.parseInt(pathSegments.get(2));
                    Log.d(TAG, "sessionId = " + sessionId);
                    analyticsHelper.trackAction(getString(R.string.ActionNamesAppLaunchedFromSharedLink));
                    this.fetchSessionDetails();
                    Log.d(TAG, "fetchSessionDetails sync call finished");
                    // Returning here skips the fallback dialog at the end. Every failure path
                    // falls through to that dialog.
                    return;
                }catch(Exception e) {
                    // A non-numeric segment raises NumberFormatException, and its message replaces
                    // the default text.
                    errorMessage = e.getMessage() != null ? e.getMessage() : errorMessage;
                }
            } else {
                errorMessage = "not enough arguments";
            }
            Log.e(TAG, errorMessage);
        }

        showErrorDialog(getString(R.string.GeneralErrorTitle), getString(R.string.GeneralErrorMessage));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The spinner is dismissed so its window does not outlive the destroyed activity.
        if(loadingSpinner != null) {
            loadingSpinner.dismiss();
        }
    }
}
