/*
 * Backs the main screen from branch, overdue-count and activities-count LiveData that it watches
 * with observeForever. Branch loading is one-shot: loadBranches attaches branchObserver, and
 * handleBranchResult detaches it, sets firstLoad back and publishes a mapped result on
 * resultLiveData. Each badge has a one-shot result observer plus a permanent badge observer, and
 * both write into badgeLiveData. onCleared removes only the permanent pair.
 */
package nz.co.torlalio.authentication.viewmodel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.accounts.AccountsViewModel;
import app.activities.ActivitiesViewModel;
import app.core.AnalyticsEvents;
import app.core.SharedStore;
import auth.AuthViewModel;
import features.BranchRepository;
import features.FeatureOverviewManager;
import features.FeaturesRepository;
import features.WhatsNewManager;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.BadgeCount;
import nz.co.torlalio.common.model.Branch;
import nz.co.torlalio.common.model.Status;

/**
 * Drives the main screen: branch loading, both badge counts and user details. Results are mapped
 * and republished through this class's own MutableLiveData fields.
 */
public class MainViewModel extends AndroidViewModel {

    public App app;
    @Inject
    public AuthViewModel sessionManager;
    @Inject
    public BranchRepository branchManager;
    @Inject
    public FeatureOverviewManager featureOverviewManager;
    @Inject
    ActivitiesViewModel activitiesRepository;
    @Inject
    public AccountsViewModel badgeManager;
    @Inject
    FeaturesRepository featureFlags;
    @Inject
    public WhatsNewManager whatsNewManager;
    @Inject
    public AnalyticsEvents analyticsEvents;

    /**
     * True while no branch load is pending, and branchObserver ignores every value while it is
     * set.
     */
    private boolean firstLoad = true;
    private final MutableLiveData<ApiResult> resultLiveData = new MutableLiveData<>();
    /**
     * Plays the same role as firstLoad, for the overdue and activities result observers
     * respectively.
     */
    private boolean overdueSubscribed = true;
    private boolean activitiesSubscribed = true;

    private enum BadgeType {OVERDUE, ACTIVITIES }
    /**
     * Holds one LiveData per badge type, created once at construction. The getters therefore
     * always return the same instances, and hasPendingBadges can loop over both.
     */
    private final HashMap<BadgeType, MutableLiveData<ApiResult>> badgeLiveData = new HashMap<BadgeType, MutableLiveData<ApiResult>>() {{
        put(BadgeType.OVERDUE, new MutableLiveData<ApiResult>());
        put(BadgeType.ACTIVITIES, new MutableLiveData<ApiResult>());
    }};

    private Observer<ApiResult> branchObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!firstLoad) {
                handleBranchResult(result);
            }
        }
    };

    private Observer<ApiResult> overdueResultObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!overdueSubscribed) {
                handleOverdueResult(result);
            }
        }
    };

    /**
     * Copies every overdue-count update into the badge LiveData for as long as it stays attached,
     * with no flag to gate it.
     */
    private Observer<ApiResult> overdueBadgeObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            badgeLiveData.get(BadgeType.OVERDUE).setValue(result);
        }
    };

    private Observer<ApiResult> activitiesResultObserver = result -> {
        if (!activitiesSubscribed) {
            handleActivitiesResult(result);
        }
    };

    private Observer<ApiResult> activitiesBadgeObserver = result -> {
        badgeLiveData.get(BadgeType.ACTIVITIES).setValue(result);
    };

    /**
     * Attached last in loadActivities. Because observeForever hands over any current value
     * straight away, a count the repository already holds reaches the badge at once.
     */
    private void observeActivitiesBadge() {
        activitiesRepository.getNotSetGoalCountLiveData().observeForever(activitiesBadgeObserver);
    }

    private void observeOverdueBadge() {
        badgeManager.getOverdueCount().observeForever(overdueBadgeObserver);
    }

    public void reload() {
        sessionManager.clearSession();
        branchManager.clearResult();
        branchManager.clearSelectedBranch();
        sessionManager.clearSelectedMember();
        badgeManager.reset();
        activitiesRepository.resetBadgeCount();
        analyticsEvents.trackSelectionKeys();
    }

    public MainViewModel(App app) {
        super(app);
        this.app = app;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        badgeManager.getOverdueCount().removeObserver(overdueBadgeObserver);
        activitiesRepository.getNotSetGoalCountLiveData().removeObserver(activitiesBadgeObserver);
    }

    /**
     * Reads the repository's branch list, not the session's config list that getBranchList
     * returns. A null or empty list counts as no branches.
     */
    public boolean hasBranches() {
        return branchManager.getBranches() != null && branchManager.getBranches().size() > 0;
    }

    public void loadBranches() {
        // The observer is attached before firstLoad is cleared, so any onChanged during the call
        // to observeForever is skipped. The current value is read below instead.
        branchManager.getBranchesResult().observeForever(branchObserver);
        firstLoad = false;

        ApiResult result = (ApiResult) branchManager.getBranchesResult().getValue();
        // No cached result means nothing has been fetched yet, so a load starts and branchObserver
        // handles its outcome. A cached result is handled at once, which also detaches the
        // observer and resets firstLoad.
        if (result == null) {
            branchManager.loadBranches();
        } else {
            handleBranchResult(result);
        }
    }

    public MutableLiveData<ApiResult> getBranchResult() {
        return resultLiveData;
    }

    public ArrayList getBranchList() {
        return sessionManager.getConfigList();
    }

    /**
     * Follows the same order as loadOverdue: attach the one-shot observer, clear its flag, start
     * the fetch, then attach the permanent badge observer.
     */
    public void loadActivities() {
        activitiesRepository.getNotSetGoalCountLiveData().observeForever(activitiesResultObserver);
        activitiesSubscribed = false;
        activitiesRepository.fetchNotSetGoalCount();
        observeActivitiesBadge();
    }

    public MutableLiveData<ApiResult> getActivitiesBadge() {
        return badgeLiveData.get(BadgeType.ACTIVITIES);
    }

    public void loadOverdue() {
        badgeManager.getOverdueCount().observeForever(overdueResultObserver);
        overdueSubscribed = false;

        badgeManager.loadOverdueCount();
        observeOverdueBadge();
    }

    public MutableLiveData<ApiResult> getOverdueBadge() {
        return badgeLiveData.get(BadgeType.OVERDUE);
    }

    public String getBranchName() {
        Branch selectedBranch = branchManager.getSelectedBranch();
        return selectedBranch != null ? selectedBranch.getPublicName() : "";
    }

    public String getUserName() {
        return sessionManager.getSelectedMember().getFullName();
    }

    /**
     * Uppercases the full name and takes its first char, so "ann lee" gives 'A'. The selected
     * member must exist and have a non-empty full name, or an exception is thrown.
     */
    public char getUserInitial() {
        return sessionManager.getSelectedMember().getFullName().toUpperCase().toCharArray()[0];
    }

    /**
     * Returns true as soon as either badge holds data whose count is above zero; for example, an
     * overdue count of 0 and an activities count of 3 gives true. A null value, null data or null
     * count is skipped. The data is cast to BadgeCount, so each badge value must carry that type.
     */
    public boolean hasPendingBadges() {
        for (HashMap.Entry<BadgeType, MutableLiveData<ApiResult>> entry : badgeLiveData.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getValue() != null && entry.getValue().getValue().data != null) {
                Integer count = ((BadgeCount) entry.getValue().getValue().data).getCount();
                if (count != null && count > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasExternalLinks() {
        return featureFlags.isFeatureEnabled(new SharedStore("externalLinks"));
    }

    private void handleBranchResult(ApiResult result) {
        // Detaching the observer and resetting the flag first makes this one-shot, so later branch
        // values are ignored until loadBranches runs again.
        branchManager.getBranchesResult().removeObserver(branchObserver);
        firstLoad = true;

        if (result == null) {
            result = ApiResult.newToastError(501, R.string.GeneralErrorMessage);
        } else if (result.status == Status.SUCCESS) {
            // A success is kept only when a home branch exists and the selected id is usable. With
            // no home branch, the result becomes popup 404/100.
            if (branchManager.getHomeBranch() == null) {
                result = ApiResult.newPopupError(404, 100, R.string.CannotProceedErrorTitle, R.string.HomeBranchNotAvailableErrorMessage);
            } else {
                int branchId = branchManager.getSelectedBranchId();
                // An id of -1, or one equal to the session's config version, makes the home branch
                // the selection and turns the result into popup 404/110. For example, id -1 with a
                // home branch present gives that popup. Any other id leaves the success unchanged.
                if (branchId == -1 || branchId == sessionManager.getConfigVersion()) {
                    branchManager.setHomeBranchAsSelectedBranch();
                    result = ApiResult.newPopupError(404, 110, R.string.SelectedBranchNotAvailableErrorTitle, R.string.SelectedBranchNotAvailableErrorMessage);
                }
            }
        } else {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }

        resultLiveData.setValue(result);
    }

    private void handleOverdueResult(ApiResult result) {
        badgeManager.getOverdueCount().removeObserver(overdueResultObserver);
        overdueSubscribed = true;
        badgeLiveData.get(BadgeType.OVERDUE).setValue(result);
    }

    private void handleActivitiesResult(ApiResult result) {
        activitiesRepository.getNotSetGoalCountLiveData().removeObserver(activitiesResultObserver);
        activitiesSubscribed = true;
        badgeLiveData.get(BadgeType.ACTIVITIES).setValue(result);
    }
}
