/*
 * Backs a class-booking screen. It starts app validation, member loading, branch loading and
 * session-detail lookups on the injected repositories, then republishes each outcome on its own
 * LiveData, with failures turned into toast or popup errors. Each request pairs an observer with a
 * boolean gate that starts true, and while the gate is true the observer ignores values. The
 * observe or fetch method registers with observeForever and opens the gate around the request
 * call. The handler then closes the gate and detaches, so each call handles one result.
 */
package app.booking;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import auth.AuthViewModel;
import base.BaseViewModel;
import app.core.AnalyticsEvents;
import app.core.LocalStore;
import features.BranchRepository;
import features.FeaturesRepository;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.DynamicAppConfiguration;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.zenlerio.calendar.common.Config;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import app.timetable.TimetableViewModel;

public class ClassBookingViewModel2 extends BaseViewModel {

    /**
     * These five public fields are set by ClassBookingViewModelInjector2 and are null until then;
     * every method except the four LiveData getters dereferences at least one of them without a
     * check.
     */
    public AuthViewModel authRepository;

    public AnalyticsEvents analyticsEvents;

    public BranchRepository branchRepository;

    public TimetableViewModel classRepository;

    public FeaturesRepository featureToggles;

    private final MutableLiveData classResult = new MutableLiveData();
    private App app;

    ClassBookingViewModel2(App app) {
        super(app);
        this.app = app;
    }

    /**
     * While true, configObserver ignores every value; observeConfig sets it false and
     * handleConfigResult sets it back, so one value is handled per request. The other three flags
     * below work the same way for their observers.
     */
    private boolean configObserving = true;
    private Observer configObserver = new Observer() {
        @Override
        public void onChanged(Object result) {
            if (configObserving)
                return;
            handleConfigResult((ApiResult) result);
        }
    };

    private final MutableLiveData configResult = new MutableLiveData();

    private boolean logoutObserving = true;
    private Observer logoutObserver = new Observer() {
        @Override
        public void onChanged(Object result) {
            if (logoutObserving)
                return;
            handleLogoutResult((ApiResult) result);
        }
    };

    private final MutableLiveData logoutResult = new MutableLiveData();

    private boolean memberObserving = true;
    private Observer memberObserver = new Observer() {
        @Override
        public void onChanged(Object result) {
            if (memberObserving)
                return;
            handleMemberResult((ApiResult) result);
        }
    };

    private final MutableLiveData memberResult = new MutableLiveData();

    private boolean classObserving = true;
    private Observer classObserver = new Observer() {
        @Override
        public void onChanged(Object result) {
            if (classObserving)
                return;
            handleClassResult((ApiResult) result);
        }
    };

    private void handleConfigResult(ApiResult result) {
        configObserving = true;
        authRepository.getValidateAppResult().removeObserver(configObserver);

        if (result.status != Status.SUCCESS) {
            // Code 426 selects the obsolete-version message and any other code the general one;
            // the toast keeps the original code.
            int message = result.code == 426 ? R.string.ObsoleteVersionErrorMessage : R.string.GeneralErrorMessage;
            result = ApiResult.newToastError(result.code, message);
        } else {
            DynamicAppConfiguration configuration = (DynamicAppConfiguration) result.data;
            // A success with null data is still tracked, under an empty organisation name.
            String organisationName = configuration != null ? configuration.getOrganisationName() : "";
            // The version code is passed as text, so 57 becomes "57".
            String versionNumber = Integer.toString(app.getSettings().getVersionCode());
            trackAnalytics(organisationName, versionNumber);
        }
        configResult.setValue(result);
    }

    private void handleMemberResult(ApiResult result) {
        memberObserving = true;
        branchRepository.getBranchesResult().removeObserver(memberObserver);
        if (result.status != Status.SUCCESS) {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }
        memberResult.setValue(result);
    }

    private void handleClassResult(ApiResult result) {
        classObserving = true;
        classRepository.getSessionDetailsLiveData().removeObserver(classObserver);
        if (result.status != Status.SUCCESS) {
            // Code 404 becomes a popup with the class-unavailable title and not-found message; any
            // other failure becomes a general toast.
            if (result.code == 404)
                result = ApiResult.newPopupError(result.code, result.subCode, R.string.ClassUnavailableErrorTitle, R.string.ClassNotFoundErrorMessage);
            else
                result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        } else {
            TorlalioClass torlalioClass = (TorlalioClass) result.data;
            AbstractDateTime date = torlalioClass.getStartDate();
            // Drops the time of day before the range check, so a class at 18:30 on the day of
            // maxDate becomes that day's midnight and passes isAfter when maxDate is that
            // midnight.
            DateTime dateMidnight = new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 0, 0);
            // classes outside the calendar's range are reported as not found
            if (dateMidnight.isBefore(Config.minDate) ||
                    dateMidnight.isAfter(Config.maxDate)) {
                result = ApiResult.newPopupError(result.code, result.subCode, R.string.ClassUnavailableErrorTitle, R.string.ClassNotFoundErrorMessage);
            }
        }
        classResult.setValue(result);
    }

    private void handleLogoutResult(ApiResult result) {
        logoutObserving = true;
        authRepository.getMembersResult().removeObserver(logoutObserver);
        if (result.status != Status.SUCCESS) {

            // A 401 also clears the stored session, selected branch and selected member and calls
            // trackSelectionKeys; every failure, 401 included, then reaches the caller as a
            // general toast.
            if (result.code == 401) {
                authRepository.clearSession();
                branchRepository.clearSelectedBranch();
                authRepository.clearSelectedMember();
                analyticsEvents.trackSelectionKeys();
            }
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }
        logoutResult.setValue(result);
    }

    private void trackAnalytics(String label, String value) {
        // With analytics enabled the organisation name and version go to app.trackOrganisation;
        // otherwise analyticsEvents.optOut runs instead.
        if (featureToggles.isFeatureEnabled(new LocalStore("analytics"))) {
            app.trackOrganisation(label, value);
        } else {
            analyticsEvents.optOut();
        }
    }

    public MutableLiveData getLogoutResult() {
        return logoutResult;
    }

    public boolean hasMember() {
        Member member = authRepository.getSelectedMember();
        // Clears the selected branch when no member is selected, so a branch choice is not left
        // behind; the answer is still false.
        if (member == null) {
            branchRepository.clearSelectedBranch();
            return false;
        }
        return true;
    }

    public boolean hasSession() {
        String token = authRepository.loadToken();
        return token != null && !token.isEmpty();
    }

    public void selectBooking(int id) {
        branchRepository.setSelectedBranchId(id);
    }

    public void observeConfig() {
        // Registration comes first, but the gate opens only after validateApp returns, so neither
        // a value observeForever passes on at registration nor one set during validateApp reaches
        // handleConfigResult.
        authRepository.getValidateAppResult().observeForever(configObserver);
        authRepository.validateApp();
        configObserving = false;
    }

    public void observeLogout() {
        // Same order as observeConfig, so a value already held or set during loadMembers is
        // ignored.
        authRepository.getMembersResult().observeForever(logoutObserver);
        authRepository.loadMembers();
        logoutObserving = false;
    }

    public boolean hasBooking(int id) {
        Object branch = branchRepository.getBranchById(id);
        return (branch != null);
    }

    public void fetchClass(int branchId, int classId) {
        // Here the gate opens before fetchSessionDetails, so a result set during that call is
        // handled while a value held at registration is still ignored.
        classRepository.getSessionDetailsLiveData().observeForever(classObserver);
        classObserving = false;

        TorlalioClass torlalioClass = new TorlalioClass();
        torlalioClass.setBranchId(branchId);
        torlalioClass.setSessionId(classId);
        classRepository.fetchSessionDetails(torlalioClass);
    }

    public void observeMember() {
        // Same order as fetchClass: the gate opens before loadBranches runs.
        branchRepository.getBranchesResult().observeForever(memberObserver);
        memberObserving = false;
        branchRepository.loadBranches();
    }

    public MutableLiveData getMemberResult() {
        return memberResult;
    }

    public MutableLiveData getConfigResult() {
        return configResult;
    }

    public Member getMember() {
        return authRepository.getSelectedMember();
    }
    public MutableLiveData getClassResult() {
        return classResult;
    }

    @Override
    protected void onCleared() {
        // observeForever observers are not removed by the lifecycle, so each is detached here in
        // case its request never delivered; removing an observer that is not registered does
        // nothing.
        super.onCleared();
        authRepository.getValidateAppResult().removeObserver(configObserver);
        authRepository.getMembersResult().removeObserver(logoutObserver);
        classRepository.getSessionDetailsLiveData().removeObserver(classObserver);
        branchRepository.getBranchesResult().removeObserver(memberObserver);
    }
}
