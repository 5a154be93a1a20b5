/*
 * Lets the user pay an overdue balance by card, with an editable amount. onCreate injects
 * dependencies, gets the CustomerService view model, inflates the layout, then sets up the
 * toolbar, the payment form and the result observers, in that order. The card form and the amount
 * widget each report validity into their own flag. Together those flags enable the pay button and
 * gate every submit. A submit that passes also checks the payment window before calling
 * payOverdue. Results come back through two LiveData streams, and dismissing any dialog that has
 * this activity as its callback leaves the screen.
 */
package nz.co.torlalio.accounts.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import app.core.AnalyticsEvents;

import app.ui.binding.PaymentBaseBinding;

import dagger.android.AndroidInjection;

import dialog.AlertDialogBuilder;

import base.BaseActivity;
import base.LoadingDialog;

import forms.CardFormSubmitListener;
import forms.CardFormValidListener;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.ErrorMode;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

import memberships.ToggleListener;

import app.billing.CustomerService;

import util.ActivityUtils;

public class OverduePaymentActivity extends BaseActivity
        implements CardFormSubmitListener, CardFormValidListener,
        ToggleListener, AlertDialogBuilder.DialogCallback {

    /**
     * These tags let the fragment manager find a dialog that is already shown, so a repeated
     * result does not stack a second copy.
     */
    private static final String PAYMENT_FAILED_DIALOG_TAG = "pay_overdue_fail_dialog_tag";
    private static final String PAYMENT_SUCCESS_DIALOG_TAG = "pay_overdue_success_dialog_tag";

    /**
     * Assigned in onCreate from the injected factory, so it is null until injection has run.
     */
    CustomerService viewModel;
    @Inject AnalyticsEvents analytics;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject Toast toast;

    private PaymentBaseBinding binding;
    private LoadingDialog progressHelper;
    /**
     * cardFormValid starts false, so the button stays off until the card form reports. amountValid
     * starts true, so only a report from the amount widget can turn the amount side off.
     */
    private boolean cardFormValid = false;
    private boolean amountValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the view model lookup, because viewModelFactory is an
        // injected field and is null until this call.
        AndroidInjection.inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomerService.class);

        // The binding must exist before setupToolbar and setupPaymentForm, since both read views
        // from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_overdue_payment);

        setupToolbar();
        setupPaymentForm();
        observeResults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressHelper is created in setupPaymentForm. Dismissing it here closes a loading
        // dialog that is still showing when the screen is destroyed.
        if (this.progressHelper != null) {
            this.progressHelper.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, so returning to this screen from another counts as a new page
        // view.
        analytics.trackPage(getString(R.string.PageNamesPaymentDetailsOverduePayment));
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        // The exit uses the stay/close-translate pair instead of the default transition.
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar Up arrow, enabled in setupToolbar, behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDialogDismissed(String tag) {
        // The tag is ignored. The out-of-window alert, the failure popup and the success dialog
        // all leave the screen when dismissed.
        onBackPressed();
    }

    // Shows an alert and returns true when a payment cannot be made at this time.
    private boolean blockIfOutOfWindow() {
        // When the view model says the window is closed, an alert tagged "popup_dialog" is shown.
        // Because its callback is this activity, dismissing it also closes the screen.
        if (viewModel.isOutsidePaymentWindow()) {
            new AlertDialogBuilder.AlertDialogBuilderImpl(this, "popup_dialog")
                    .setTitle(getString(R.string.CannotProceedErrorTitle))
                    .setMessage(getString(R.string.PaymentOutOfPaymentWindowAlertMessage))
                    .setPositiveButton(getString(R.string.AlertOkButton))
                    .setCallback(this)
                    .build()
                    .show(getSupportFragmentManager(), "popup_dialog");
            return true;
        }
        return false;
    }

    private void setupToolbar() {
        setTitle(R.string.PaymentDetailsScreenTitle);
        setSupportActionBar(binding.appBar.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);
    }

    private void setupPaymentForm() {
        // Created before the form is wired, so the loading dialog exists before any submit can
        // call show().
        progressHelper = new LoadingDialog(this);
        binding.creditCardForm
                .nameRequired(false)
                .postcodeRequired(false)
                .actionLabel(getString(R.string.PayButton))
                .paymentMode(true).setup(this);

        binding.creditCardForm.setOnCardFormSubmitListener(this);
        binding.creditCardForm.setOnCardFormValidListener(this);
        binding.creditCardForm.findViewById(R.id.card_number_input).requestFocus();

        binding.amount.setLocale(viewModel.getLocale());
        binding.amount.setPaymentAmountValidListener(this);
        // The validity listener is attached before setAmount. If filling in the amount triggers a
        // report, that report reaches onStateChanged.
        binding.amount.setAmount(viewModel.getAmount());

        // The button passes the form's current card info through the same submit path as the
        // form's own submit action.
        binding.payButton.setOnClickListener(view -> onPayClicked(view));
    }

    @Override
    public void onCardFormValidChanged(boolean valid) {
        cardFormValid = valid;
        updatePayButtonState();
    }

    @Override
    public void onCardFormSubmit(CreditCardInfo creditCardInfo) {
        // The checks short-circuit. blockIfOutOfWindow runs only when both flags are true, so the
        // window alert appears only for a complete form, and nothing is sent when it does.
        if (cardFormValid && amountValid && !blockIfOutOfWindow()) {
            analytics.trackAction(getString(R.string.ActionNamesOverduePaymentSubmitted));
            progressHelper.show();
            // The amount is read from the widget at submit time, so the user's edit replaces the
            // amount that was first loaded from the view model.
            viewModel.payOverdue(binding.amount.getAmount(), creditCardInfo);
        }
    }

    @Override
    public void onStateChanged(boolean valid) {
        // The amount widget reports its validity through this callback.
        amountValid = valid;
        updatePayButtonState();
    }

    private void onPayClicked(View view) {
        onCardFormSubmit(binding.creditCardForm.getCreditCardInfo());
    }

    private void onPaymentFailed(ApiResult result) {
        this.progressHelper.dismiss();

        // A null result has no message or mode, so the general error text is used.
        if (result == null) {
            toast.setText(getString(R.string.GeneralErrorMessage));
        } else {
            ErrorMode errorMode = result.errorMode;
            // TOAST falls through to a toast of messageId. POPUP shows a dialog and returns. Any
            // other mode also returns, and shows nothing.
            if (errorMode != ErrorMode.TOAST) {
                if (errorMode == ErrorMode.POPUP) {
                    androidx.fragment.app.DialogFragment fragment = new AlertDialogBuilder
                                    .AlertDialogBuilderImpl(this, PAYMENT_FAILED_DIALOG_TAG)
                            .setTitle(getString(result.titleId))
                            .setMessage(getString(result.messageId))
                            .setPositiveButton(getString(R.string.AlertOkButton))
                            .setCallback(this)
                            .build();
                    // The dialog is shown only if none with this tag is attached, so a second
                    // error delivery while the first is open adds no duplicate.
                    if (getSupportFragmentManager().findFragmentByTag(PAYMENT_FAILED_DIALOG_TAG) == null) {
                        fragment.show(getSupportFragmentManager(), PAYMENT_FAILED_DIALOG_TAG);
                    }
                }
                return;
            }
            toast.setText(getString(result.messageId));
        }
        toast.show();
    }

    private void onPaymentSucceeded(ApiResult result) {
        // The loading dialog is closed first so the thank-you dialog is not hidden behind it.
        // Dismissing the thank-you dialog then leaves through onDialogDismissed.
        this.progressHelper.dismiss();
        androidx.fragment.app.DialogFragment fragment = new AlertDialogBuilder
                .AlertDialogBuilderImpl(this, PAYMENT_SUCCESS_DIALOG_TAG)
                .setTitle(getString(R.string.ThankYouAlertTitle))
                .setMessage(getString(R.string.PaymentSuccessAlertMessage))
                .setPositiveButton(getString(R.string.AlertOkButton))
                .setCallback(this)
                .build();

        if (getSupportFragmentManager().findFragmentByTag(PAYMENT_SUCCESS_DIALOG_TAG) == null) {
            fragment.show(getSupportFragmentManager(), PAYMENT_SUCCESS_DIALOG_TAG);
        }
    }

    private void observeResults() {
        // Both observers are tied to this activity's lifecycle. Under LiveData rules they receive
        // values only while the activity is started, and they are removed on destroy.
        viewModel
                .getPaymentError()
                .observe(this, result -> onPaymentFailed(result));

        viewModel
                .getPaymentSuccess()
                .observe(this, result -> onPaymentSucceeded(result));
    }

    // The pay button needs both valid card details and a valid amount.
    private void updatePayButtonState() {
        // For example, a valid card with an invalid amount gives true && false, so the button is
        // disabled.
        binding.payButton.setEnabled(cardFormValid && amountValid);
    }
}
