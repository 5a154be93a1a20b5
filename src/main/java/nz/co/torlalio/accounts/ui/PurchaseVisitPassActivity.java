/*
 * Sells a visit pass paid by card. onCreate reads a VisitPass from the "visitPass" intent extra,
 * shows its price and account name, and wires the card form to this activity. Each validity report
 * enables or disables the pay button and sets its click handler. A submit re-checks the form
 * itself, shows a loading dialog and calls purchaseVisitPass. Failure and success arrive through
 * two LiveData observers. Dismissing either result dialog returns RESULT_OK to the caller and
 * closes the screen.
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

import app.ui.binding.CreditCardPaymentBinding;

import dagger.android.AndroidInjection;

import dialog.AlertDialogBuilder;

import base.BaseActivity;
import base.LoadingDialog;

import forms.CardFormSubmitListener;
import forms.CardFormValidListener;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.VisitPass;
import nz.co.torlalio.common.model.ErrorMode;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

import app.billing.PurchaseVisitPassViewModel;

import util.ActivityUtils;

public class PurchaseVisitPassActivity extends BaseActivity
        implements CardFormSubmitListener, CardFormValidListener,
        AlertDialogBuilder.DialogCallback {

    @Inject AnalyticsEvents analytics;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject Toast toast;

    private CreditCardPaymentBinding binding;
    private LoadingDialog progressHelper;
    private VisitPass visitPass;
    PurchaseVisitPassViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede the view model lookup, because viewModelFactory is null until
        // then.
        AndroidInjection.inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PurchaseVisitPassViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_visit_pass);

        setSupportActionBar(binding.appBar.toolbar);
        setTitle(R.string.PaymentDetailsScreenTitle);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);

        // Payment mode is on with a Pay label. Name and postcode are optional.
        binding.creditCardForm
                .nameRequired(false)
                .postcodeRequired(false)
                .actionLabel(getString(R.string.PayButton))
                .paymentMode(true).setup(this);

        binding.creditCardForm.setOnCardFormSubmitListener(this);
        binding.creditCardForm.setOnCardFormValidListener(this);

        // The extra must be present. Without it visitPass is null and getAccountName below throws.
        visitPass = (VisitPass) getIntent().getSerializableExtra("visitPass");

        // The price text is formatted by the view model from the pass, not by this activity.
        binding.amount.setText(viewModel.getPriceText(visitPass));
        binding.membershipName.setText(visitPass.getAccountName());

        binding.creditCardForm.findViewById(R.id.card_number_input).requestFocus();

        observeResults();
        progressHelper = new LoadingDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressHelper != null) {
            // Closes a loading dialog that is still showing when the activity is destroyed.
            this.progressHelper.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, including each return to this screen.
        analytics.trackPage(getString(R.string.PageNamesPaymentDetailsVisitPass));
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
                // The toolbar Up arrow, enabled in onCreate, is handled as back.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDialogDismissed(String tag) {
        // This runs for any dialog that uses this callback, the failure popup included. So the
        // caller receives RESULT_OK after either outcome.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
    }

    @Override
    public void onCardFormValidChanged(boolean valid) {
        // Each report sets the enabled state and installs a fresh click listener that replaces the
        // previous one. Until the form first reports, this code gives the button no listener.
        binding.payButton.setEnabled(valid);
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardFormSubmit(binding.creditCardForm.getCreditCardInfo());
            }
        });
    }

    @Override
    public void onCardFormSubmit(CreditCardInfo creditCardInfo) {
        // Validity is asked of the form directly rather than taken from the last report.
        if (binding.creditCardForm.isValid()) {
            analytics.trackAction(getString(R.string.ActionNamesTimetableVisitPassPaymentSubmitted));
            progressHelper.show();
            // The pass sent is the one read from the intent in onCreate.
            viewModel.purchaseVisitPass(visitPass, creditCardInfo);
        }
    }

    private void observeResults() {
        viewModel
                .getPurchaseError()
                .observe(this, result -> {
                    // The loading dialog is closed before any error message appears.
                    progressHelper.dismiss();

                    // A null result falls back to the general error text in a toast.
                    if (result == null) {
                        toast.setText(getString(R.string.GeneralErrorMessage));
                    } else {
                        ErrorMode errorMode = result.errorMode;
                        // TOAST shows messageId as a toast. POPUP shows a dialog. Any other mode
                        // returns without showing anything.
                        if (errorMode != ErrorMode.TOAST) {
                            if (errorMode == ErrorMode.POPUP) {
                                androidx.fragment.app.DialogFragment fragment =
                                        new AlertDialogBuilder.AlertDialogBuilderImpl(this, "purchase_fail_tag")
                                                .setTitle(getString(result.titleId))
                                                .setMessage(getString(result.messageId))
                                                .setPositiveButton(getString(R.string.AlertOkButton))
                                                .setCallback(this)
                                                .setCancelable(true)
                                                .build();

                                // Showing only when no fragment with this tag is attached keeps a
                                // repeated error from opening a second dialog.
                                if (getSupportFragmentManager().findFragmentByTag("purchase_fail_tag") == null) {
                                    fragment.show(getSupportFragmentManager(), "purchase_fail_tag");
                                }
                            }
                            return;
                        }
                        toast.setText(getString(result.messageId));
                    }
                    toast.show();
                });

        viewModel
                .getPurchaseSuccess()
                .observe(this, account -> {
                    // The account value delivered here is not read. Only the thank-you dialog
                    // follows.
                    progressHelper.dismiss();
                    androidx.fragment.app.DialogFragment fragment = new AlertDialogBuilder
                            .AlertDialogBuilderImpl(this, "purchase_success_tag")
                                    .setTitle(getString(R.string.ThankYouAlertTitle))
                                    .setMessage(getString(R.string.PurchaseSuccessAlertMessage))
                                    .setPositiveButton(getString(R.string.AlertOkButton))
                                    .setCallback(this)
                                    .build();

                    // The tag check prevents a duplicate thank-you dialog if success is delivered
                    // again while one is open.
                    if (getSupportFragmentManager().findFragmentByTag("purchase_success_tag") == null) {
                        fragment.show(getSupportFragmentManager(), "purchase_success_tag");
                    }
                });
    }
}
