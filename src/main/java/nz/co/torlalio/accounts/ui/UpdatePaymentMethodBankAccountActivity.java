/*
 * Replaces an account's payment method with a bank account. onCreate injects dependencies, gets
 * the SessionService view model, reads the account and an optional bank type from the intent, then
 * configures the bank account form with account types, bank type and locale. Form validity drives
 * the save button. A submit re-checks the form, sends updateBankAccount for the account's id and
 * hides the keyboard. One observer handles the update result. Success shows a toast, returns
 * RESULT_OK and closes the screen. Failure shows an error toast and leaves the user on the form.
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

import app.ui.binding.BankAccountBinding;

import dagger.android.AndroidInjection;

import base.BaseActivity;
import base.LoadingDialog;

import forms.BankAccountFormSubmitListener;
import forms.BankAccountFormValidListener;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.common.model.Status;
import nz.co.zenlerio.paymentforms.model.BankAccountInfo;
import nz.co.zenlerio.paymentforms.utils.BankType;

import app.billing.SessionService;

import util.ActivityUtils;

/**
 * Screen for replacing an account's payment method with a bank account. It needs a TorlalioAccount
 * under "membershipAccount" and a BankType under "bankType".
 */
public class UpdatePaymentMethodBankAccountActivity extends BaseActivity
        implements BankAccountFormSubmitListener, BankAccountFormValidListener {

    /**
     * Looked up in onCreate from the injected factory after injection.
     */
    SessionService viewModel;
    @Inject AnalyticsEvents analytics;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject Toast toast;

    private BankAccountBinding binding;
    private LoadingDialog progressHelper;
    private TorlalioAccount account;
    /**
     * Stays DEFAULT unless the intent carries a "bankType" extra.
     */
    private BankType bankType = BankType.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidInjection.inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SessionService.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_account_entry);
        setSupportActionBar(binding.appBar.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);

        setTitle(R.string.BankAccountPaymentMethodButton);

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);
        // Required. Submit calls account.getAccountId(), which throws if this extra was missing.
        account = (TorlalioAccount) getIntent().getSerializableExtra("membershipAccount");
        // Replaces the DEFAULT initial value only when a "bankType" extra is given.
        if (getIntent().hasExtra("bankType")) bankType = (BankType) getIntent().getSerializableExtra("bankType");

        // Account types and locale come from the view model. The bank type comes from the intent
        // or the default.
        binding.bankAccountForm.withAccountTypes(viewModel.getAccountTypes());
        binding.bankAccountForm.withBankType(bankType)
                .locale(viewModel.getLocale())
                .setup(this);

        binding.bankAccountForm.setOnCardFormSubmitListener(this);
        binding.bankAccountForm.setOnCardFormValidListener(this);
        // Focus starts on the holder name field.
        binding.bankAccountForm.findViewById(R.id.bank_account_holder_name_input).requestFocus();

        observeResults();
        progressHelper = new LoadingDialog(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressHelper != null) {
            this.progressHelper.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        analytics.trackPage(getString(R.string.PageNamesMembershipChangeBankAccount));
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
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBankAccountValidChanged(boolean valid) {
        // The save button simply follows the form's latest validity report.
        binding.saveButton.setEnabled(valid);
    }

    @Override
    public void onBankAccountSubmit(BankAccountInfo bankAccountInfo) {
        // Validity is asked of the form again at submit time, not taken from the button state.
        if (binding.bankAccountForm.isFormValid()) {
            analytics.trackAction(getString(R.string.ActionNamesMembershipChangeBankAccountSubmitted));
            progressHelper.show();
            // The id comes from the account read in onCreate.
            viewModel.updateBankAccount(account.getAccountId(), bankAccountInfo);
            ActivityUtils.hideKeyboard(this);
        }
    }

    /**
     * Public with a View parameter. It reads the form's current info and runs it through the same
     * checks as a form submit.
     */
    public void handleUpdatePaymentMethod(View view) {
        onBankAccountSubmit(binding.bankAccountForm.getBankAccountInfo());
    }

    private void observeResults() {
        viewModel
                .getUpdateResult()
                .observe(this, result -> {
                    // The loading dialog closes on every result before any toast is shown.
                    progressHelper.dismiss();
                    if (result != null) {
                        // Any status other than ERROR counts as success. That branch returns
                        // early, so the toast is not shown a second time at the end.
                        if (result.status != Status.ERROR) {
                            toast.setText(getString(R.string.UpdatePaymentSuccessAlertMessage));
                            toast.show();
                            setResult(Activity.RESULT_OK);
                            finish();
                            overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
                            return;
                        } else {
                            // A messageId of 0 means no message resource was given. For example,
                            // an ERROR result with messageId 0 shows GeneralErrorMessage.
                            toast.setText(getString(result.messageId != 0 ? result.messageId : R.string.GeneralErrorMessage));
                        }

                    } else {
                        // A null result is treated as a failure with the general error text.
                        toast.setText(getString(R.string.GeneralErrorMessage));
                    }
                    toast.show();
                });
    }
}
