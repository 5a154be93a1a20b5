/*
 * Sells one visit pass paid by card through the shared AccountsViewModel: purchaseVisitPass
 * forwards the request, and the screen observes the error and success streams. Both stream getters
 * create their LiveData on the first call and cache it, so later calls return the same object.
 * accountsViewModel is null after construction and must be injected before any method is called.
 */
package app.billing;

import android.util.SparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.accounts.AccountsViewModel;

import java.util.Locale;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.VisitPass;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

import util.ActivityUtils;

/**
 * Buying one visit pass by card.
 */
public class PurchaseVisitPassViewModel extends AndroidViewModel {
    public AccountsViewModel accountsViewModel;

    private LiveData<ApiResult<Void>> purchaseError;
    private LiveData<TorlalioAccount> purchaseSuccess;

    public PurchaseVisitPassViewModel(App application) {
        super(application);
    }

    /** The price in the currency of the pass's branch. */
    public String getPriceText(VisitPass visitPass) {
        SparseArray locales = accountsViewModel.getBranches();
        // The map is untyped, so its value is cast to Locale. A branch with no entry gives null,
        // and the next line falls back to the device's default Locale.
        Locale locale = (Locale) locales.get(visitPass.getBranchId());
        return ActivityUtils.formatCurrency(visitPass.getPrice(), locale == null ? Locale.getDefault() : locale);
    }

    public void purchaseVisitPass(VisitPass visitPass, CreditCardInfo creditCardInfo) {
        accountsViewModel.purchaseVisitPass(visitPass, creditCardInfo);
    }

    public LiveData<ApiResult<Void>> getPurchaseError() {
        if (purchaseError == null) {
            // map passes each result through NewResults.shown, with the application context and
            // the tag "PurchaseAccount", before observers see it.
            purchaseError = Transformations.map(NewResults.of(accountsViewModel.getVisitPassPurchaseError()),
                    result -> NewResults.shown(getApplication(), result, "PurchaseAccount"));
        }
        return purchaseError;
    }

    public LiveData<TorlalioAccount> getPurchaseSuccess() {
        if (purchaseSuccess == null) {
            purchaseSuccess = NewResults.of(accountsViewModel.getVisitPassPurchase());
        }
        return purchaseSuccess;
    }
}
