/*
 * Attaches a one-shot observer to the session's send-code result, clears the awaiting flag, then
 * asks for the code. The handler detaches the observer and publishes the mapped outcome on
 * signInResult.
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
 * Requests a verification code for an email and the flow that triggers it. signInResult gets the success result as
 * is, or a general toast carrying the server code.
 */
public class SignInViewModel extends ViewModel {

    @Inject
    public AuthViewModel sessionManager;

    /**
     * Stays true except between a signIn call and the next send-code value. This keeps a value the
     * shared result already holds from being taken as the outcome of this request.
     */
    private boolean awaitingSignIn = true;

    private final MutableLiveData<ApiResult> signInResult = new MutableLiveData();

    private Observer<ApiResult> signInObserver = new Observer<ApiResult>() {
        @Override
        public void onChanged(ApiResult result) {
            if (!awaitingSignIn) {
                handleSignInResult(result);
            }
        }
    };

    private void handleSignInResult(ApiResult result) {
        awaitingSignIn = true;
        sessionManager.getSendCodeResult().removeObserver(signInObserver);

        if (result.status == Status.SUCCESS) {
        } else {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
        }

        signInResult.setValue(result);
    }

    public String getEmail() {
        return sessionManager.getLastEmail();
    }

    public MutableLiveData<ApiResult> getSignInResult() {
        return signInResult;
    }

    public void signIn(String email, String trigger) {
        // Attaching before clearing the flag means observeForever's immediate delivery of any
        // earlier value falls on the ignore branch.
        sessionManager.getSendCodeResult().observeForever(signInObserver);
        awaitingSignIn = false;
        sessionManager.sendVerificationCode(email, trigger);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Needed when the view model goes away before a value arrives, because the handler is what
        // normally detaches the observer.
        sessionManager.getSendCodeResult().removeObserver(signInObserver);
    }
}
