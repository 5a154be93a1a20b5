/*
 * Sends a payment-method change for one account to the shared AccountsViewModel, built from either
 * card or bank-account details. It also exposes the outcome, plus the locale and account types the
 * form needs. The result LiveData is made once on the first call and then reused.
 * accountsViewModel stays null until it is injected, so every method needs injection first.
 */
package app.billing;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.accounts.AccountsViewModel;

import java.util.ArrayList;
import java.util.Locale;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.PaymentDetails;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.zenlerio.paymentforms.model.BankAccountInfo;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

/**
 * Changing an account's payment method to a card or a bank account.
 */
public class SessionService extends AndroidViewModel {
    public AccountsViewModel accountsViewModel;

    private LiveData<ApiResult<TorlalioAccount>> updateResult;

    public SessionService(App application) {
        super(application);
    }

    public void updateCreditCard(int accountId, CreditCardInfo creditCardInfo) {
        // Both update methods end in the same updatePaymentMethod call, so the single result
        // stream reports either kind of change.
        accountsViewModel.updatePaymentMethod(accountId, PaymentDetails.fromCreditCard(creditCardInfo));
    }

    public void updateBankAccount(int accountId, BankAccountInfo bankAccountInfo) {
        accountsViewModel.updatePaymentMethod(accountId, PaymentDetails.fromBankAccount(bankAccountInfo));
    }

    public LiveData<ApiResult<TorlalioAccount>> getUpdateResult() {
        if (updateResult == null) {
            // It is built only on the first call, and later calls return the cached object.
            updateResult = NewResults.of(accountsViewModel.getPaymentMethodUpdateResult());
        }
        return updateResult;
    }

    public Locale getLocale() {
        return accountsViewModel.getSelectedAccountLocale();
    }

    /** The bank account types of the selected account's branch. */
    public ArrayList getAccountTypes() {
        return accountsViewModel.getSelectedBranchItems();
    }
}
