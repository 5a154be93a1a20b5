/*
 * Loads the visit passes that a class session sells. It exposes them with the branch name and the
 * branch-to-Locale map used to format their prices. loadVisitPasses starts the request by session
 * id, and getVisitPasses returns one cached LiveData. accountsViewModel must be injected before
 * any call.
 */
package app.billing;

import android.util.SparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.accounts.AccountsViewModel;

import java.util.List;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.VisitPass;
import nz.co.torlalio.common.model.ApiResult;

/**
 * The visit passes on sale at the selected branch for a class.
 */
public class StoreService extends AndroidViewModel {
    public AccountsViewModel accountsViewModel;

    private LiveData<ApiResult<List<VisitPass>>> visitPasses;

    public StoreService(App application) {
        super(application);
    }

    public String getBranchName() {
        return accountsViewModel.getCurrentBranchName();
    }

    public LiveData<ApiResult<List<VisitPass>>> getVisitPasses() {
        if (visitPasses == null) {
            // It is built only on the first call, and later calls return the cached object.
            visitPasses = NewResults.of(accountsViewModel.getVisitPasses());
        }
        return visitPasses;
    }

    /** Branch id to the branch's Locale. */
    public SparseArray getLocale() {
        return accountsViewModel.getBranches();
    }

    public void loadVisitPasses(int sessionId) {
        accountsViewModel.loadVisitPassesForSale(sessionId);
    }
}
