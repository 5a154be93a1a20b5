package features;

import fa.s_2;

import da.b_2;

import java.util.ArrayList;

import nz.co.torlalio.common.model.Branch;

public interface BranchApi {
    /**
     * memberId comes from Member.getMemberId. The token comes from session.loadToken().
     */
    @fa.f_2("V3/Branches/{memberId}")
    b_2<ArrayList<Branch>> getBranches(
            @s_2("memberId") int memberId,
            @fa.i_2("Authorization") String authenticationToken);
}
