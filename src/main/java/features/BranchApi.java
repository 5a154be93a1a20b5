/*
 * Retrofit interface with one GET request that fetches the branch list for a member id, sending
 * the given token as the Authorization header.
 */
package features;

import retrofit2.http.Path;

import retrofit2.Call;

import java.util.ArrayList;

import nz.co.torlalio.common.model.Branch;

public interface BranchApi {
    @retrofit2.http.GET("V3/Branches/{memberId}")
    Call<ArrayList<Branch>> getBranches(
            @Path("memberId") int memberId,
            @retrofit2.http.Header("Authorization") String authenticationToken);
}
