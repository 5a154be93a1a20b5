/*
 * Retrofit interface for two calls that both send a token as the Authorization header: fetch the
 * current terms, and accept them for the member id given as a path segment.
 */
package features;

import retrofit2.http.Path;

import retrofit2.Call;

import nz.co.torlalio.common.model.TermsAndConditions;

public interface TermsAndConditionsApi {

    @retrofit2.http.GET("TermsAndConditions")
    Call<TermsAndConditions> getTermsAndConditions(@retrofit2.http.Header("Authorization") String authenticationToken);

    @retrofit2.http.POST("TermsAndConditions/Accept/{memberId}")
    Call<Void> acceptTermsAndConditions(@Path("memberId") String memberId, @retrofit2.http.Header("Authorization") String authenticationToken);
}
