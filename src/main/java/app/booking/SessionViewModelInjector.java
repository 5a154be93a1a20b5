/*
 * Provides static setters that each assign one SessionViewModel dependency field directly; none
 * checks for null.
 */
package app.booking;

import auth.AuthViewModel;
import app.core.AnalyticsEvents;
import features.BranchRepository;
import features.TermsAndConditionsManager;

/**
 * Sets SessionViewModel's dependencies. termsManager must be set before observeLogin or
 * observeRefresh, the other three before logout.
 */
public abstract class SessionViewModelInjector implements dagger.MembersInjector {
    /**
     * Despite the name, this sets analyticsEvents, which only logout uses.
     */
    public static void injectSessionManager(SessionViewModel instance, AnalyticsEvents analyticsEvents) {
        instance.analyticsEvents = analyticsEvents;
    }

    /**
     * Sets branchRepository, through which logout clears the selected branch.
     */
    public static void injectPreferencesRepository(SessionViewModel instance, BranchRepository branchRepository) {
        instance.branchRepository = branchRepository;
    }

    public static void injectAuthRepository(SessionViewModel instance, AuthViewModel authRepository) {
        instance.authRepository = authRepository;
    }

    /**
     * Sets termsManager, read by observeLogin, observeRefresh, isSessionActive, both handlers and
     * onCleared.
     */
    public static void injectSessionRepository(SessionViewModel instance, TermsAndConditionsManager termsManager) {
        instance.termsManager = termsManager;
    }
}
