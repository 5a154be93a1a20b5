/*
 * Checks two password entries locally and, if they pass, asks the session to set the password
 * while listening once on its set-password result. The observer is attached just before the
 * request, and its handler maps the outcome, publishes it on passwordChangeResult and detaches.
 * Local failures are published directly, without calling the session.
 */
package nz.co.torlalio.authentication.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

import auth.AuthViewModel;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;

public class PasswordChangeViewModel extends ViewModel {

    @Inject
    public AuthViewModel sessionManager;

    /**
     * True when no change is pending. While it is true, the observer drops values, including any
     * the session result already holds when observeForever attaches.
     */
    private boolean awaitingPasswordChange = true;
    private final MutableLiveData<ApiResult> passwordChangeResult = new MutableLiveData();

    private Observer<ApiResult> passwordChangeObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!awaitingPasswordChange) {
                handlePasswordChangeResult(result);
            }
        }
    };

    /**
     * Success passes through. A 422 keeps the server subCode in a general toast. A 401 first
     * clears the session, then gives the general toast. Any other failure gets the general toast
     * with its code.
     */
    private void handlePasswordChangeResult(ApiResult result) {
        awaitingPasswordChange = true;
        this.sessionManager.getSetPasswordResult().removeObserver(passwordChangeObserver);

        if (result.status == Status.SUCCESS) {
        } else if (result.code == 422) {
            result = ApiResult.newToastErrorWithSubCode(422, result.subCode, R.string.GeneralErrorMessage);
        } else if (result.code == 401) {
            sessionManager.clearSession();
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        } else {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }

        passwordChangeResult.setValue(result);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        awaitingPasswordChange = true;
        sessionManager.getSetPasswordResult().removeObserver(passwordChangeObserver);
    }

    public boolean hasEmail() {
        return sessionManager.getEmail() != null && !sessionManager.getEmail().isEmpty();
    }

    public MutableLiveData<ApiResult> getPasswordChangeResult() {
        return passwordChangeResult;
    }

    /**
     * Length is checked before equality, so "abc12" entered twice gives the too-short message
     * rather than a match, and both arguments must be non-null. Only two equal passwords of six or
     * more characters reach the session.
     */
    public void changePassword(String password1, String password2) {
        if (password1.length() < 6 || password2.length() < 6) {
            passwordChangeResult.setValue(ApiResult.newToastError(0, R.string.PasswordTooShortErrorMessage));
        } else {
            if (!password1.equals(password2)) {
                passwordChangeResult.setValue(ApiResult.newToastError(0, R.string.PasswordMismatchErrorMessage));
            } else {
                sessionManager.getSetPasswordResult().observeForever(passwordChangeObserver);
                awaitingPasswordChange = false;
                sessionManager.setPassword(password1);
            }
        }
    }
}
