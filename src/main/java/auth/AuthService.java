package auth;

import da.b_2;

import fa.a_2;
import fa.f_2;
import fa.i_2;
import fa.o_2;

import java.util.ArrayList;

import app.model.Identity;
import app.model.OrganisationRequest;

import n9.a0_2;

import nz.co.torlalio.accounts.model.DynamicAppConfiguration;
import nz.co.torlalio.authentication.model.Member;

import x5.j_2;

public interface AuthService {
	@o_2("ValidateApplication")
	b_2<DynamicAppConfiguration> validateApplication(@a_2 OrganisationRequest info);

	@f_2("AuthenticateToken")
	b_2<ArrayList<Member>> authenticateToken(@i_2("Authorization") String authToken);

	/**
	 * Only ValidateApplication and AuthenticateToken are called without the V4.2 prefix.
	 */
	@o_2("V4.2/AuthenticateEmailAndPassword")
	b_2<ArrayList<Member>>  authenticateEmailAndPassword(@a_2 Identity identity);

	@o_2("V4.2/ValidateVerificationCode")
	b_2<j_2> validateVerificationCode(@a_2 a0_2 jsonObject);

	@o_2("V4.2/SetPassword")
	b_2<ArrayList<Member>> setPassword(@a_2 a0_2 jsonObject);

	@o_2("V4.2/SendVerificationCode")
	b_2<Void> sendVerificationCode(@a_2 Identity identity);

}
