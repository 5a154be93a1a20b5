/*
 * Resends a code to the session's stored email and checks a code the user typed, each through a
 * one-shot observeForever subscription on a different session result. Each request method attaches
 * its observer, clears its flag and calls the session. The matching handler resets the flag,
 * detaches the observer and publishes a mapped ApiResult. The two flows share no state, so both
 * can be pending at once.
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

/**
 * Handles two requests, sending a code and verifying a code. Each has its own observer, result
 * and awaiting flag.
 */
public class VerificationViewModel extends ViewModel {

    @Inject
    public AuthViewModel sessionManager;

    /**
     * Used by the email observer. Its handler sets it back to true, so the observer ignores
     * values until verifyEmail is called again.
     */
    private boolean awaitingVerification = true;
    /**
     * Used by the code observer. Its handler sets it back to true, so the observer ignores
     * values until verifyCode is called again.
     */
    private boolean awaitingCodeVerification = true;
    /**
     * Listens on the verify-code result, and the values it drops include any held there when
     * verifyCode attaches it.
     */
    private Observer<ApiResult> codeVerificationObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!awaitingCodeVerification) {
                handleCodeVerificationResult(result);
            }
        }
    };
    private final MutableLiveData<ApiResult> codeVerificationResult = new MutableLiveData();
    /**
     * Listens on the session's send-code result and is detached either by its handler or by
     * onCleared.
     */
    private Observer<ApiResult> emailVerificationObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!awaitingVerification) {
                handleEmailVerificationResult(result);
            }
        }
    };
    private final MutableLiveData<ApiResult> emailVerificationResult = new MutableLiveData();

    /**
     * Any failure becomes a general toast with the server code, and success passes through.
     */
    private void handleEmailVerificationResult(ApiResult result) {
        awaitingVerification = true;
        sessionManager.getSendCodeResult().removeObserver(emailVerificationObserver);

        if (result.status == Status.SUCCESS) {
            // nothing to do
        } else {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }

        emailVerificationResult.setValue(result);
    }

    /**
     * Code 404 is mapped by subCode: 60 gives the expired-code toast, 70 the max-attempts toast,
     * and any other subCode the general toast keeping that subCode. For example, 404/65 becomes a
     * general toast with subCode 65. Other failures become a general toast with their code, and
     * success passes through.
     */
    private void handleCodeVerificationResult(ApiResult result) {
        awaitingCodeVerification = true;
        sessionManager.getVerifyCodeResult().removeObserver(codeVerificationObserver);

        if (result.status == Status.SUCCESS) {
            // nothing to do
        } else if (result.code == 404) {
            switch (result.subCode) {
                case 60:
                    result = ApiResult.newToastErrorWithSubCode(404, 60, R.string.AndroidCodeExpiredErrorMessage);
                    break;
                case 70:
                    result = ApiResult.newToastErrorWithSubCode(404, 70, R.string.MaxAttemptsErrorMessage);
                    break;
                default:
                    result = ApiResult.newToastErrorWithSubCode(404, result.subCode, R.string.GeneralErrorMessage);
            }
        } else {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }

        codeVerificationResult.setValue(result);
    }

    /**
     * True only for a non-null, non-empty email held by the session.
     */
    public boolean hasEmail() {
        return getEmail() != null && !getEmail().isEmpty();
    }

    public String getEmail() {
        return sessionManager.getEmail();
    }

    public MutableLiveData<ApiResult> getCodeVerificationResult() {
        return codeVerificationResult;
    }

    public MutableLiveData<ApiResult> getEmailVerificationResult() {
        return emailVerificationResult;
    }

    public void verifyEmail(String trigger) {
        sessionManager.getSendCodeResult().observeForever(emailVerificationObserver);
        awaitingVerification = false;
        // The code goes to whatever email the session holds at this moment, and hasEmail tells
        // whether one exists.
        sessionManager.sendVerificationCode(getEmail(), trigger);
    }

    public void verifyCode(String code) {
        sessionManager.getVerifyCodeResult().observeForever(codeVerificationObserver);
        awaitingCodeVerification = false;
        sessionManager.validateVerificationCode(code);
    }

    @Override
    protected void onCleared() {
        // Both observers are removed because either request may still be pending. Removing an
        // observer that is not attached has no effect on LiveData.
        sessionManager.getSendCodeResult().removeObserver(emailVerificationObserver);
        sessionManager.getVerifyCodeResult().removeObserver(codeVerificationObserver);
        super.onCleared();
    }
}
