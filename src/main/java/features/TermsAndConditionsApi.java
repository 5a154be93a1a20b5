package features;

import fa.s_2;

import da.b_2;

import nz.co.torlalio.common.model.TermsAndConditions;

public interface TermsAndConditionsApi {

    @fa.f_2("TermsAndConditions")
    b_2<TermsAndConditions> getTermsAndConditions(@fa.i_2("Authorization") String authenticationToken);

    /**
     * memberId is a String; acceptTerms passes null when the member id is -1.
     */
    @fa.o_2("TermsAndConditions/Accept/{memberId}")
    b_2<Void> acceptTermsAndConditions(@s_2("memberId") String memberId, @fa.i_2("Authorization") String authenticationToken);
}
