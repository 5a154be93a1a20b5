/*
 * Static setter that assigns the session field of an EmailLoginViewModel and does no other work.
 */
package nz.co.torlalio.authentication.viewmodel;

import auth.AuthViewModel;
import dagger.MembersInjector;

public abstract class EmailLoginViewModelInjector implements MembersInjector {

    public static void injectSessionManager(EmailLoginViewModel emailLoginViewModel, AuthViewModel sessionManager) {
        emailLoginViewModel.sessionManager = sessionManager;
    }
}
