/*
 * Validates an email address and runs a one-shot login against the session. login attaches
 * loginObserver to the session's login result, and the next value it sees goes to
 * handleLoginResult. That handler maps the value to a screen-ready ApiResult, publishes it on
 * loginResult and detaches the observer. Email validation needs no session call and publishes at
 * once on emailResult. onCleared detaches the observer if the view model goes away while a login
 * is still pending.
 */
package nz.co.torlalio.authentication.viewmodel;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

import auth.AuthViewModel;
import base.BaseViewModel;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import validation.EmailValidator;

public class EmailLoginViewModel extends BaseViewModel {

    @Inject
    public AuthViewModel sessionManager;

    /**
     * True whenever no login is pending. handleLoginResult sets it back, so later values from the
     * session are dropped until login is called again.
     */
    private boolean awaitingLogin = true;

    private final MutableLiveData<ApiResult> emailResult = new MutableLiveData();
    private final MutableLiveData<ApiResult> loginResult = new MutableLiveData();

    private Observer<ApiResult> loginObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!awaitingLogin) {
                handleLoginResult(result);
            }
        }
    };

    /**
     * Package-private, so instances are built from within this package, as ViewModelFactory does
     * when it passes the App instance.
     */
    EmailLoginViewModel(Application application) {
        super(application);
    }

    /**
     * The flag is reset and the observer detached before mapping, so a second value cannot be
     * handled twice. Success passes through unchanged. Codes 401 and 404 both become the same
     * email-and-password toast. 403 becomes the locked-account popup and keeps the server subCode.
     * Any other code becomes the general toast carrying that code; for example, 500 gives a
     * general toast with code 500.
     */
    private void handleLoginResult(ApiResult result) {
        awaitingLogin = true;
        sessionManager.getLoginResult().removeObserver(loginObserver);

        if (result.status == Status.SUCCESS) {
            // nothing to do
        } else if (result.code == 401) {
            result = ApiResult.newToastError(result.code, R.string.AuthenticateEmailAndPasswordErrorMessage);
        } else if (result.code == 403) {
            result = ApiResult.newPopupError(403, result.subCode, R.string.AuthenticateEmailAndPasswordAccountLockedTitle, R.string.AuthenticateEmailAndPasswordAccountLockedMessage);
        } else if (result.code == 404) {
            result = ApiResult.newToastError(result.code, R.string.AuthenticateEmailAndPasswordErrorMessage);
        } else {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }

        loginResult.setValue(result);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        sessionManager.getLoginResult().removeObserver(loginObserver);
    }

    public String getEmail() {
        return sessionManager.getLastEmail();
    }

    public MutableLiveData<ApiResult> getEmailResult() {
        return emailResult;
    }

    public MutableLiveData<ApiResult> getLoginResult() {
        return loginResult;
    }

    public void login(String email, String password) {
        // Attach first, then clear the flag, so any onChanged during observeForever is ignored.
        sessionManager.getLoginResult().observeForever(loginObserver);
        awaitingLogin = false;
        sessionManager.login(email, password);
    }

    /**
     * Neither outcome calls the session, and both carry code 0.
     */
    public void validateEmail(CharSequence emailAddress) {
        if (EmailValidator.isValid(emailAddress)) {
            emailResult.setValue(ApiResult.newSuccess(0));
        } else {
            emailResult.setValue(ApiResult.newToastError(0, R.string.InvalidEmailErrorMessage));
        }
    }
}
