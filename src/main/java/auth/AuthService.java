/*
 * Retrofit interface for the authentication endpoints: each method maps to a path relative to the
 * client's base URL and returns a Call for the caller to enqueue. The verification-code and
 * password calls take a JSON RequestBody built by the caller.
 */
package auth;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.ArrayList;

import app.model.Identity;
import app.model.OrganisationRequest;

import okhttp3.RequestBody;

import nz.co.torlalio.accounts.model.DynamicAppConfiguration;
import nz.co.torlalio.authentication.model.Member;

import com.google.gson.JsonObject;

public interface AuthService {
	@POST("ValidateApplication")
	Call<DynamicAppConfiguration> validateApplication(@Body OrganisationRequest info);

	@GET("AuthenticateToken")
	Call<ArrayList<Member>> authenticateToken(@Header("Authorization") String authToken);

	@POST("V4.2/AuthenticateEmailAndPassword")
	Call<ArrayList<Member>>  authenticateEmailAndPassword(@Body Identity identity);

	@POST("V4.2/ValidateVerificationCode")
	Call<JsonObject> validateVerificationCode(@Body RequestBody jsonObject);

	@POST("V4.2/SetPassword")
	Call<ArrayList<Member>> setPassword(@Body RequestBody jsonObject);

	@POST("V4.2/SendVerificationCode")
	Call<Void> sendVerificationCode(@Body Identity identity);

}
