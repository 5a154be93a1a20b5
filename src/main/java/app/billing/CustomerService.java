/*
 * Pays the selected account's overdue amount by card through AccountsViewModel and splits its
 * single pay-overdue result into separate error and success streams. Each stream is built lazily
 * on first request over its own NewResults view, so neither replays a result that was already
 * there. accountsViewModel is set by its members injector after construction; calling any method
 * before that throws NullPointerException.
 */
package app.billing;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.accounts.AccountsViewModel;

import java.util.Locale;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

/**
 * Paying the selected account's overdue amount by card.
 */
public class CustomerService extends AndroidViewModel {
    public AccountsViewModel accountsViewModel;

    private MediatorLiveData<ApiResult> paymentError;
    private MediatorLiveData<ApiResult> paymentSuccess;

    public CustomerService(App application) {
        super(application);
    }

    /** Payments are refused while the account's pay-overdue cutoff is running. */
    public boolean isOutsidePaymentWindow() {
        return accountsViewModel.isTodayBillingDate();
    }

    public Locale getLocale() {
        return accountsViewModel.getSelectedAccountLocale();
    }

    public double getAmount() {
        TorlalioAccount account = accountsViewModel.getSelectedAccount();
        // With no selected account the amount is 0.
        return account == null ? 0 : account.getOverdueAmount();
    }

    public void payOverdue(double amount, CreditCardInfo creditCardInfo) {
        accountsViewModel.payOverdue(amount, creditCardInfo);
    }

    public LiveData<ApiResult> getPaymentError() {
        // Built once and cached, so every observer shares the same stream.
        if (paymentError == null) {
            paymentError = split(true);
        }
        return paymentError;
    }

    public LiveData<ApiResult> getPaymentSuccess() {
        if (paymentSuccess == null) {
            paymentSuccess = split(false);
        }
        return paymentSuccess;
    }

    /**
     * Each call wraps a fresh NewResults view, so the error and success streams each skip the
     * value that was present when they were first requested.
     */
    private MediatorLiveData<ApiResult> split(boolean errors) {
        MediatorLiveData<ApiResult> result = new MediatorLiveData<>();
        result.addSource(NewResults.of(accountsViewModel.getPayOverdueResult()), value -> {
            // A null value counts as an error; for example, an ERROR result passes only the errors
            // stream, and any other non-null result passes only the success stream.
            if ((value == null || value.status == Status.ERROR) == errors) {
                // Errors are looked up under the PayOverdue section before being passed on.
                result.setValue(errors ? NewResults.shown(getApplication(), value, "PayOverdue") : value);
            }
        });
        return result;
    }
}
