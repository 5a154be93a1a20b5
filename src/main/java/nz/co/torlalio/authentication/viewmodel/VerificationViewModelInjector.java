/*
 * Static setter that assigns the session field of a VerificationViewModel, and no other fields are
 * set.
 */
package nz.co.torlalio.authentication.viewmodel;

import auth.AuthViewModel;
import dagger.MembersInjector;

public abstract class VerificationViewModelInjector implements MembersInjector {

    public static void injectSessionManager(VerificationViewModel verificationViewModel, AuthViewModel sessionManager) {
        verificationViewModel.sessionManager = sessionManager;
    }
}
