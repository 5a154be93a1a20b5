/*
 * Drives the terms-and-conditions steps of a session: observeLogin loads the terms and
 * observeRefresh accepts them, and each relays one result from a TermsAndConditionsManager
 * LiveData into its own LiveData. Each observer lambda passes through a static method to a handler
 * gated by a flag that starts true. The observe method registers, opens the gate and then starts
 * the request, and the handler closes the gate and detaches. Failures reach callers as a general
 * toast error with code 500. logout clears the stored session and selections without any request.
 */
package app.booking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.net.HttpURLConnection;

import auth.AuthViewModel;
import base.BaseViewModel;
import app.core.AnalyticsEvents;
import features.BranchRepository;
import features.TermsAndConditionsManager;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

public class SessionViewModel extends BaseViewModel {

    public AuthViewModel authRepository;

    public AnalyticsEvents analyticsEvents;

    public BranchRepository branchRepository;

    TermsAndConditionsManager termsManager;

    public App app;

    SessionViewModel(App app) {
        super(app);
        this.app = app;
    }

    /**
     * True means results are ignored; observeLogin and observeRefresh open their gate, and the
     * first handled result closes it.
     */
    private boolean loginObserving = true;
    private boolean refreshObserving = true;
    private MutableLiveData loginResult = new MutableLiveData();
    private MutableLiveData refreshResult = new MutableLiveData();
    /**
     * Kept in final fields so removeObserver receives the same object that observeForever
     * registered.
     */
    private final Observer refreshObserver = response -> SessionViewModel.onRefreshChanged(SessionViewModel.this, (ApiResult) response);
    private final Observer loginObserver = response -> SessionViewModel.onLoginChanged(SessionViewModel.this, (ApiResult) response);

    public static void onLoginChanged(SessionViewModel viewModel, ApiResult result) {
        viewModel.handleLogin(result);
    }

    public static void onRefreshChanged(SessionViewModel viewModel, ApiResult result) {
        viewModel.handleRefresh(result);
    }

    private void handleRefresh(ApiResult result) {
        if (refreshObserving)
            return;
        refreshObserving = true;
        termsManager.getAcceptResult().removeObserver(refreshObserver);

        // A null result counts as a failure here, and a failure with any code is reported as HTTP
        // 500 with the general message.
        if(result == null || result.status != Status.SUCCESS) {
            refreshResult.setValue(ApiResult.newToastError(HttpURLConnection.HTTP_INTERNAL_ERROR, R.string.GeneralErrorMessage));
        }else{
            refreshResult.setValue(result);
        }
    }

    private void handleLogin(ApiResult result) {
        if (loginObserving)
            return;
        loginObserving = true;

        termsManager.getTermsResult().removeObserver(loginObserver);

        // Unlike handleRefresh, a null result is dropped: the gate is already closed and the
        // observer removed, so loginResult gets nothing for this request.
        if(result != null) {
            if(result.status != Status.SUCCESS) {
                loginResult.setValue(ApiResult.newToastError(HttpURLConnection.HTTP_INTERNAL_ERROR, R.string.GeneralErrorMessage));
            }else{
                loginResult.setValue(result);
            }
        }
    }

    public void observeRefresh() {
        // The gate opens before acceptTerms, so a result set during that call is handled while a
        // value already held at registration is ignored.
        termsManager.getAcceptResult().observeForever(refreshObserver);
        refreshObserving = false;
        termsManager.acceptTerms();
    }

    public MutableLiveData getRefreshResult() {
        return refreshResult;
    }

    public MutableLiveData getLoginResult() {
        return loginResult;
    }

    public void observeLogin() {
        termsManager.getTermsResult().observeForever(loginObserver);
        loginObserving = false;
        termsManager.loadTerms();
    }

    public void logout() {
        authRepository.clearSession();
        authRepository.clearSelectedMember();
        branchRepository.clearSelectedBranch();
        analyticsEvents.trackSelectionKeys();
    }

    public boolean isSessionActive() {
        // Reports only termsManager's terms-acceptance flag; the stored token is not consulted.
        return termsManager.isTermsAcceptanceRequired();
    }

    @Override
    protected void onCleared() {
        // Both observers are detached even if a handler already removed them, which LiveData
        // treats as a no-op.
        super.onCleared();
        termsManager.getAcceptResult().removeObserver(refreshObserver);
        termsManager.getTermsResult().removeObserver(loginObserver);
    }
}
