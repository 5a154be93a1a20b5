package app.billing;

import android.util.SparseArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.accounts.AccountsViewModel;

import java.util.ArrayList;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.common.model.ApiResult;

/**
 * The memberships list: loads the member's accounts and hands them on as two lists, the
 * memberships at index 0 and the visit/concession accounts at index 1.
 */
public class NotificationService extends AndroidViewModel {
    public AccountsViewModel accountsViewModel;

    private MediatorLiveData<ArrayList> accounts;
    private boolean active;

    public NotificationService(App application) {
        super(application);
    }

    public LiveData<ApiResult<ArrayList<TorlalioAccount>>> statusResult() {
        return NewResults.of(accountsViewModel.getAccountsError());
    }

    /**
     * Lists reach the screen only while it is active; a list loaded meanwhile is passed on when it
     * becomes active.
     */
    public LiveData<ArrayList> accountsResult() {
        if (accounts == null) {
            accounts = new MediatorLiveData<>();
            accounts.addSource(accountsViewModel.getAccounts(), list -> publish());
        }
        return accounts;
    }

    private void publish() {
        ArrayList<TorlalioAccount> list = accountsViewModel.getAccounts().getValue();
        if (!active || list == null || accounts == null) {
            return;
        }
        ArrayList<TorlalioAccount> memberships = new ArrayList<>();
        ArrayList<TorlalioAccount> concessions = new ArrayList<>();
        for (TorlalioAccount account : list) {
            (account.isConcessionCard() ? concessions : memberships).add(account);
        }
        ArrayList<ArrayList<TorlalioAccount>> result = new ArrayList<>();
        result.add(memberships);
        result.add(concessions);
        accounts.setValue(result);
    }

    /** Branch id to the branch's Locale. */
    public SparseArray getLocale() {
        return accountsViewModel.getBranches();
    }

    public void loadData() {
        accountsViewModel.loadAccounts();
    }

    public TorlalioAccount getSelectedAccount() {
        return accountsViewModel.getSelectedAccount();
    }

    public void selectAccount(int accountId) {
        accountsViewModel.setSelectedAccountId(accountId);
    }

    public void setActive(boolean active) {
        this.active = active;
        publish();
    }
}
