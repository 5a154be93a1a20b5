/*
 * Answers two questions for a booking status screen from two injected repositories: whether
 * members and branches have both loaded, and which branch the selected member belongs to. Both
 * fields must be set, through BookingStatusViewModelInjector, before either method runs.
 */
package app.booking;

import androidx.lifecycle.ViewModel;

import auth.AuthViewModel;
import features.BranchRepository;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.model.Branch;

public class BookingStatusViewModel extends ViewModel {
    public AuthViewModel authRepository;
    public BranchRepository branchRepository;

    public boolean isDataLoaded() {
        // True only when both lists are non-null and hold at least one entry; an empty list counts
        // as not loaded.
        return authRepository.getMembers() != null &&
               authRepository.getMembers().size() > 0 &&
               branchRepository.getBranches() != null &&
               branchRepository.getBranches().size() > 0;
    }

    public Branch getBranch() {
        Member member = authRepository.getSelectedMember();
        // Returns null when no member is selected; otherwise the lookup result for that member's
        // branch id is passed through unchanged.
        return (member == null) ? null : branchRepository.getBranchById(member.getBranchId());
    }
}
