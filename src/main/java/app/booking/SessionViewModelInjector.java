package app.booking;

import auth.AuthViewModel;
import app.core.AnalyticsEvents;
import features.BranchRepository;
import features.TermsAndConditionsManager;

/**
 * Sets SessionViewModel's dependencies. sessionRepository must be set before observeLogin or
 * observeRefresh, the other three before logout.
 */
public abstract class SessionViewModelInjector implements dagger.MembersInjector {
    public static void injectSessionManager(SessionViewModel instance, AnalyticsEvents sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPreferencesRepository(SessionViewModel instance, BranchRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void injectAuthRepository(SessionViewModel instance, AuthViewModel authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSessionRepository(SessionViewModel instance, TermsAndConditionsManager sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }
}
