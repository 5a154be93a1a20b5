/*
 * Static setters that each assign one injected field of a BranchViewModel and do nothing else. The
 * method name does not always match the field it fills: injectCacheManager sets analyticsEvents.
 */
package nz.co.torlalio.authentication.viewmodel;

import auth.AuthViewModel;
import app.core.AnalyticsEvents;
import dagger.MembersInjector;
import features.BranchRepository;

public abstract class BranchViewModelInjector implements MembersInjector {

    public static void injectCacheManager(BranchViewModel branchViewModel, AnalyticsEvents analyticsEvents) {
        branchViewModel.analyticsEvents = analyticsEvents;
    }

    /**
     * Each setter only assigns, so a null argument leaves the field null, and a repeated call
     * replaces the earlier value.
     */
    public static void injectBranchManager(BranchViewModel branchViewModel, BranchRepository branchManager) {
        branchViewModel.branchManager = branchManager;
    }

    public static void injectSessionManager(BranchViewModel branchViewModel, AuthViewModel sessionManager) {
        branchViewModel.sessionManager = sessionManager;
    }
}
