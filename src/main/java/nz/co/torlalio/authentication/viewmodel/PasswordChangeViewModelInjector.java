/*
 * Static setter that assigns the session field of a PasswordChangeViewModel and nothing else.
 */
package nz.co.torlalio.authentication.viewmodel;

import auth.AuthViewModel;
import dagger.MembersInjector;

public abstract class PasswordChangeViewModelInjector implements MembersInjector {

    public static void injectSessionManager(PasswordChangeViewModel passwordChangeViewModel, AuthViewModel sessionManager) {
        passwordChangeViewModel.sessionManager = sessionManager;
    }
}
