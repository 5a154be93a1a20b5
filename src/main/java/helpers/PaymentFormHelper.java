package helpers;

import androidx.lifecycle.ViewModel;

import auth.AuthViewModel;
import features.BranchRepository;
import nz.co.torlalio.authentication.model.Member;

import java.util.ArrayList;

/**
 * The branch selection screen's view model: the loaded branches, the selected branch id and the
 * selected member, read from the injected session and branch repository.
 */
public class PaymentFormHelper extends ViewModel {
    public AuthViewModel authViewModel;
    public BranchRepository branchRepository;

    /**
     * False when the process was recreated and the branches were never loaded again.
     */
    public boolean isInitialised() {
        return authViewModel.getSelectedMember() != null && branchRepository.getBranches() != null;
    }

    public ArrayList getBranches() {
        return branchRepository.getBranches();
    }

    /**
     * -1 when no branch is selected.
     */
    public int getSelectedBranchId() {
        return branchRepository.getSelectedBranchId();
    }

    public void setSelectedBranchId(int branchId) {
        branchRepository.setSelectedBranchId(branchId);
    }

    public Member getMember() {
        return authViewModel.getSelectedMember();
    }
}
