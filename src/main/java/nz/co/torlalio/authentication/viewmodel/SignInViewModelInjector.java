/*
 * Static setter that assigns the session field of a SignInViewModel and does nothing else.
 */
package nz.co.torlalio.authentication.viewmodel;

import auth.AuthViewModel;
import dagger.MembersInjector;

public abstract class SignInViewModelInjector implements MembersInjector {

    public static void injectSessionManager(SignInViewModel signInViewModel, AuthViewModel sessionManager) {
        signInViewModel.sessionManager = sessionManager;
    }
}
