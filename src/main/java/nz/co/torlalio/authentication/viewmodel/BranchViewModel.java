/*
 * Offers the session's member list as branch choices, passes a chosen id to the session as the
 * selected member, and on reload clears session, member and branch state before an analytics call.
 */
package nz.co.torlalio.authentication.viewmodel;

import java.util.ArrayList;

import javax.inject.Inject;

import auth.AuthViewModel;
import app.core.AnalyticsEvents;
import base.BaseViewModel;
import features.BranchRepository;
import nz.co.torlalio.App;

public class BranchViewModel extends BaseViewModel {

    public App app;
    @Inject
    public BranchRepository branchManager;
    @Inject
    public AuthViewModel sessionManager;
    @Inject
    public AnalyticsEvents analyticsEvents;

    private Integer selectedBranchId = null;

    public BranchViewModel(App app) {
        super(app);
        this.app = app;
    }

    /**
     * True only when the session member list is non-null and has at least one entry, so an empty
     * list counts as having no branches.
     */
    public boolean hasBranches() {
        return sessionManager.getMembers() != null && sessionManager.getMembers().size() > 0;
    }

    public ArrayList getBranchList() {
        return sessionManager.getMembers();
    }

    /**
     * Clears the session, its selected member and the cached branch result, and only then fires
     * the analytics call.
     */
    public void reload() {
        sessionManager.clearSession();
        sessionManager.clearSelectedMember();
        branchManager.clearResult();
        analyticsEvents.trackSelectionKeys();
    }

    public void selectBranch(int id){
        sessionManager.selectMember(id);
    }
}
