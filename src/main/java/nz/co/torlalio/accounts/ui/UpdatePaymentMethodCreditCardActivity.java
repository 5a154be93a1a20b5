/*
 * Replaces an account's payment method with a card. onCreate inflates the layout, injects
 * dependencies, gets the SessionService view model and reads the account from the intent. It then
 * sets up the card form in save mode and registers the result observer. Form validity drives the
 * save button. A submit re-checks the form, sends updateCreditCard and hides the keyboard. A
 * non-error result shows a success toast, returns RESULT_OK and closes the screen. Otherwise an
 * error toast is shown and the screen stays open.
 */
package nz.co.torlalio.accounts.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import app.core.AnalyticsEvents;

import app.ui.binding.CreditCardFormBinding;

import dagger.android.AndroidInjection;

import base.BaseActivity;
import base.LoadingDialog;

import forms.CardFormSubmitListener;
import forms.CardFormValidListener;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.common.model.Status;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

import app.billing.SessionService;

import util.ActivityUtils;

/**
 * Screen for replacing an account's payment method with a card. It needs a TorlalioAccount under
 * "membershipAccount". The form runs with payment mode off and a Save label.
 */
public class UpdatePaymentMethodCreditCardActivity extends BaseActivity
        implements CardFormSubmitListener, CardFormValidListener {

    SessionService viewModel;
    @Inject AnalyticsEvents analytics;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject Toast toast;

    private CreditCardFormBinding binding;
    private LoadingDialog progressHelper;
    private TorlalioAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the layout is inflated before injection. Injection still has to come before the
        // view model lookup, because it supplies the factory.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_payment_method);

        AndroidInjection.inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SessionService.class);
        // Required. Submit calls account.getAccountId(), which throws if this extra was missing.
        account = (TorlalioAccount) getIntent().getSerializableExtra("membershipAccount");

        setSupportActionBar(binding.appBar.toolbar);
        setTitle(R.string.CardPaymentMethodScreenTitle);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);

        // Payment mode is off with a Save label, so the form saves card details rather than
        // paying. Name and postcode are optional.
        binding.creditCardForm
                .nameRequired(false)
                .postcodeRequired(false)
                .actionLabel(getString(R.string.SaveButton))
                .paymentMode(false).setup(this);

        binding.creditCardForm.setOnCardFormSubmitListener(this);
        binding.creditCardForm.setOnCardFormValidListener(this);

        // Observers are registered with this activity as lifecycle owner, so results arrive only
        // while it is started.
        observeResults();
        progressHelper = new LoadingDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressHelper != null) {
            // Closes a loading dialog that is still showing when the screen is destroyed.
            this.progressHelper.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, including returns to this screen.
        analytics.trackPage(getString(R.string.PageNamesMembershipChangeCreditCard));
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The Up arrow, enabled above, goes through the same back handling.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCardFormValidChanged(boolean valid) {
        // The save button follows the form's latest validity report.
        binding.saveButton.setEnabled(valid);
    }

    @Override
    public void onCardFormSubmit(CreditCardInfo creditCardInfo) {
        // Validity is checked on the form again rather than trusting the button state.
        if (binding.creditCardForm.isValid()) {
            analytics.trackAction(getString(R.string.ActionNamesMembershipChangeCreditCardSubmitted));
            progressHelper.show();
            // The request uses the id of the account passed in the intent.
            viewModel.updateCreditCard(account.getAccountId(), creditCardInfo);
            ActivityUtils.hideKeyboard(this);
        }
    }

    /**
     * Public entry point taking a View. It runs the form's current card info through the same
     * checks as a form submit.
     */
    public void handleUpdatePaymentMethod(View view) {
        onCardFormSubmit(binding.creditCardForm.getCreditCardInfo());
    }

    private void observeResults() {
        viewModel
                .getUpdateResult()
                .observe(this, result -> {
                    // The loading dialog is closed on every result.
                    progressHelper.dismiss();
                    if (result != null) {
                        // Any status other than ERROR is success. It returns before the final
                        // show, so only one toast appears.
                        if (result.status != Status.ERROR) {
                            toast.setText(getString(R.string.UpdatePaymentSuccessAlertMessage));
                            toast.show();
                            setResult(Activity.RESULT_OK);
                            finish();
                            overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
                            return;
                        } else {
                            // A messageId of 0 selects the general error text. For example, ERROR
                            // with messageId 0 shows GeneralErrorMessage.
                            toast.setText(getString(result.messageId != 0 ? result.messageId : R.string.GeneralErrorMessage));
                        }

                    } else {
                        // A null result is treated as an unexplained failure.
                        toast.setText(getString(R.string.GeneralErrorMessage));
                    }
                    toast.show();
                });
    }
}
