package app.booking;

import androidx.lifecycle.ViewModel;

import auth.AuthViewModel;
import features.BranchRepository;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.model.Branch;

public class BookingStatusViewModel extends ViewModel {
    public AuthViewModel scheduleRepository;
    public BranchRepository featureRepository;

    /**
     * True only when members and branches are both non-null and non-empty. Each getter is called
     * twice.
     */
    public boolean isDataLoaded() {
        return scheduleRepository.getMembers() != null &&
               scheduleRepository.getMembers().size() > 0 &&
               featureRepository.getBranches() != null &&
               featureRepository.getBranches().size() > 0;
    }

    public Branch getBranch() {
        Member member = scheduleRepository.getSelectedMember();
        // No selected member gives null. Otherwise the result is whatever getBranchById returns
        // for that member's branch id.
        return (member == null) ? null : featureRepository.getBranchById(member.getBranchId());
    }
}
