package app.billing;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.accounts.AccountsViewModel;
import app.core.DateFormats;

import java.util.ArrayList;
import java.util.Locale;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.Duration;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Branch;

import org.joda.time.DateTime;

/**
 * The new-hold screen's state (start date, the durations on offer and the chosen one), kept across
 * configuration changes, and the request that puts the selected account on hold.
 */
public class CardService extends AndroidViewModel {
    public AccountsViewModel accountsViewModel;

    private DateTime startDate;
    private ArrayList<Duration> durations = new ArrayList<>();
    private int selectedPosition;
    private int selectedDuration;
    private LiveData<ApiResult<TorlalioAccount>> suspensionResult;

    public CardService(App application) {
        super(application);
    }

    public TorlalioAccount getAccount() {
        return accountsViewModel.getSelectedAccount();
    }

    public Locale getLocale() {
        return accountsViewModel.getSelectedAccountLocale();
    }

    /** The time zone of the selected account's branch. */
    public String getTimeZoneId() {
        Branch branch = accountsViewModel.branchRepository.getBranchById(getAccount().getBranchId());
        return branch == null || branch.getTimeZone() == null ? DateTime.now().getZone().getID() : branch.getTimeZone();
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public ArrayList getDurations() {
        return durations;
    }

    public void setDurations(ArrayList<Duration> durations) {
        this.durations = durations;
    }

    /** The entry of the account's suspension start dates that the start date falls on. */
    public int getSuspensionIndex() {
        ArrayList dates = getAccount().getSuspensionStartDates();
        int index = 0;
        for (int i = 0; dates != null && startDate != null && i < dates.size(); i++) {
            if (!((nz.co.torlalio.accounts.model.SuspensionStartDate) dates.get(i)).getDate().isAfter(startDate)) {
                index = i;
            }
        }
        return index;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedDuration() {
        return selectedDuration;
    }

    public void setSelectedDuration(int selectedDuration) {
        this.selectedDuration = selectedDuration;
    }

    /** Sends the hold for the selected account: the start date as yyyy-MM-dd, and the periods. */
    public void suspend(int periods) {
        accountsViewModel.suspendAccount(getAccount(), DateFormats.isoDate.print(startDate), periods);
    }

    public LiveData<ApiResult<TorlalioAccount>> getSuspensionResult() {
        if (suspensionResult == null) {
            suspensionResult = NewResults.of(accountsViewModel.getSuspensionResult());
        }
        return suspensionResult;
    }
}
