/*
 * Takes two password entries and submits them through the view model's changePassword, with a
 * spinner showing until the result arrives. handlePasswordChangeResult hides the spinner, then
 * shows an error toast or starts the splash screen as a new task. If the activity is being
 * recreated and the view model has no email, onCreate restarts the activity. It then returns
 * before anything else is set up.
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

import javax.inject.Inject;

import app.authbindings.SetPasswordSubcomponent;
import app.core.AnalyticsEvents;
import app.di.ComponentBuilderFactory;
import app.ui.binding.TextInputFormBinding;
import base.BaseActivity;
import base.LoadingDialog;
import util.ActivityUtils;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.viewmodel.PasswordChangeViewModel;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

/**
 * Last step of the new-user and forgot-password flows: the password is set with the verified
 * code's token. Success signs the user in, and the splash screen then routes the new session.
 */
public class SetPasswordActivity extends BaseActivity {
    @Inject Toast toast;
    @Inject ViewModelFactory viewModelFactory;
    @Inject AnalyticsEvents analytics;
    private TextInputFormBinding binding;
    private PasswordChangeViewModel viewModel;
    private LoadingDialog spinner;

    /**
     * The result is observed only after the email check in onCreate, so this never runs on a
     * screen that restarted itself.
     */
    private void handlePasswordChangeResult(final ApiResult result) {
        spinner.dismiss();

        if (result.status == Status.ERROR) {
            toast.setText(getString(result.messageId));
            toast.show();
        } else {
            // Success hands over to the splash screen in a cleared task, so none of the earlier
            // screens remain behind it.
            final Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void injectDependencies(ComponentBuilderFactory componentBuilderFactory) {
        // The builder is fetched by this class and cast to the set-password subcomponent, whose
        // module gets this activity before injection.
        SetPasswordSubcomponent.Builder builder = (SetPasswordSubcomponent.Builder) componentBuilderFactory.createBuilder(SetPasswordActivity.class);
        SetPasswordSubcomponent component = (SetPasswordSubcomponent) builder.module(new SetPasswordSubcomponent.Module(this)).build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordChangeViewModel.class);
        ((App) getApplication()).getComponent().inject(viewModel);

        // A non-null bundle means the activity is being recreated. Without an email in the view
        // model, the password request cannot go on.
        if (savedInstanceState != null && !viewModel.hasEmail()) {
            // state was restored without the email, so start over
            ActivityUtils.restart(this);
            // Returning here skips the observer, spinner and button setup, which is why onDestroy
            // checks spinner for null.
            return;
        }

        viewModel.getPasswordChangeResult().observe(this, result -> handlePasswordChangeResult(result));

        spinner = new LoadingDialog(this);
        setSupportActionBar(binding.appBar.toolbar);
        setTitle(R.string.SetPasswordScreenTitle);

        final ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);

        // The spinner shows before the request, and handlePasswordChangeResult dismisses it
        // whatever the outcome. Both entries are passed as Strings; this screen does not compare
        // them itself.
        binding.saveButton.setOnClickListener((View view) -> {
            spinner.show();
            viewModel.changePassword("" + binding.password1Input.getText(), "" + binding.password2Input.getText());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (spinner != null) {
            spinner.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes only this screen, sliding it out over the one below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start of the screen.
        analytics.trackPage(getString(R.string.PageNamesLoginSetPassword));
    }
}
