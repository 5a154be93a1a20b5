/*
 * Holds sign-in state and runs the authentication requests through AuthService asynchronously.
 * validateApp loads the app configuration, and login, loadMembers and setPassword replace the
 * member list on success and may select its sole member. A reset needs sendVerificationCode,
 * validateVerificationCode and setPassword in that order. The email stays in the shared
 * loginRequest, and the verification step stores the resetToken that setPassword sends. The login
 * token and the selected member id live in preferences; the rest lives in fields that each
 * callback updates before or as it posts its result.
 */
package auth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.core.AnalyticsEvents;
import app.core.ApiClientProvider;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.model.AppInfo;
import app.model.Identity;
import app.model.OrganisationRequest;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import nz.co.torlalio.App;
import nz.co.torlalio.accounts.model.DynamicAppConfiguration;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.model.ApiResult;

import org.json.JSONObject;

import util.ActivityUtils;

import com.google.gson.JsonObject;

/**
 * Runs the login, verification-code and password-reset calls. Each outcome, success or error, goes
 * to its own result field through setValue(). A missing response or a failed call is reported as 501.
 */
public class AuthViewModel {
	private static final String TAG = "AuthViewModel";
	private final MutableLiveData<ApiResult> validateAppResult = new MutableLiveData<>();
	private final MutableLiveData<ApiResult>  loginResult = new MutableLiveData<>();
	private final MutableLiveData<ApiResult>  sendCodeResult = new MutableLiveData<>();
	private final MutableLiveData<ApiResult>  membersResult = new MutableLiveData<>();
	private final MutableLiveData<ApiResult>  verifyCodeResult = new MutableLiveData<>();
	private final MutableLiveData<ApiResult>  setPasswordResult = new MutableLiveData<>();
	/**
	 * One Identity reused by the requests that need it, so the organisation id set in the
	 * constructor and the last email given carry over between calls.
	 */
	private Identity loginRequest;
	/**
	 * Value sent in the Authorization header by loadMembers; it stays null until loadToken, login
	 * or setPassword assigns it.
	 */
	private String token = null;
	/**
	 * Set by validateVerificationCode and sent by setPassword, which clears it after a successful
	 * reset; clearSession also clears it.
	 */
	private String resetToken = null;
	/**
	 * Null before the first successful member response; login, loadMembers and setPassword replace
	 * it with the response body.
	 */
	private ArrayList<Member> members = null;
	/**
	 * Null until validateApp succeeds; the getConfig methods return fallbacks until then.
	 */
	private DynamicAppConfiguration appConfiguration;
	private App app;
	private Context context;
	public TSGSharedPreferences preferences;
	public AnalyticsEvents analyticsEvents;
	private AuthService apiService;

	/**
	 * preferences and analyticsEvents are injected only after this constructor returns, so they must
	 * not be used here.
	 */
	public AuthViewModel(App app) {
		apiService = ApiClientProvider.getApiClient(app,"login").create(AuthService.class);

		loginRequest = new Identity();
		this.app = app;
		context = app.getApplicationContext();
		// Without settings, the organisation id is left unset on loginRequest.
		if (app.getSettings() != null) {
			this.loginRequest.setOrganisationId(app.getSettings().getOrganisationId());
		}
	}

	/**
	 * Selects automatically only when exactly one member is returned; with none or several, the
	 * stored selection is left unchanged.
	 */
	private void selectSoleMember(){
		if (members != null && members.size() == 1) {
			Member member = members.get(0);
			selectMember(member.getMemberId());
		}
	}

	/**
	 * Drops a stored selection whose id is absent from the new member list, for example a stored 7
	 * with members 3 and 5; -1 means nothing is stored.
	 */
	private void clearSelectionIfMissing(){
		int memberId = preferences.getInt("selected_member", -1);
		if (memberId != -1) {
			boolean found = false;

			for (Member member : members) {
				if (member.getMemberId() == memberId) {
					found = true;
					break;
				}
			}
			if (!found) {
				clearSelectedMember();
			}
		}
	}

public int getConfigVersion() {
		// Returns 0 until validateApp has stored a configuration.
		return appConfiguration == null ? 0 : appConfiguration.getBranchId();
	}

	public String getLastEmail() {
		// Saved after a successful login or setPassword; null if neither has happened.
		return preferences.getString("last_email", null);
	}

	public ArrayList<Member> getMembers() {
		return members;
	}

	/**
	 * Null when no id is stored or when the stored id is not in the loaded member list.
	 */
	public Member getSelectedMember() {
		int memberId = preferences.getInt("selected_member", -1);
		if (memberId == -1) return null;

		return findMember(memberId);
	}
	

	public int getSelectedMemberId() {
		return preferences.getInt("selected_member", -1);
	}

	public String loadToken() {
		// Copies the stored token into the field so that a later loadMembers sends it.
		token = preferences.getSecureString("token");

		return token;
	}
	
	/**
	 * Linear scan that returns the first member with the id, or null when members is unset or has
	 * no match.
	 */
	public Member findMember(int memberId){
		if (members == null) return null;
		for (Member member : members) {
			if (member.getMemberId() == memberId) {
				return member;
			}
		}
		return null;
	}

	public MutableLiveData<ApiResult>  getLoginResult() { return loginResult; }
	public MutableLiveData<ApiResult>  getSendCodeResult() { return sendCodeResult; }
	public MutableLiveData<ApiResult>  getSetPasswordResult() { return setPasswordResult; }
	public MutableLiveData<ApiResult>  getMembersResult() { return membersResult; }
	public MutableLiveData<ApiResult>  getVerifyCodeResult() { return verifyCodeResult; }

	/**
	 * The password is set to null so that a value left from an earlier login is not sent with this
	 * request. Only status 200 counts as success, posted with a null payload.
	 */
	public void sendVerificationCode(String emailAddress, String trigger) {
		this.loginRequest.setEmailAddress(emailAddress);
		loginRequest.setTriggeredBy(trigger);
		loginRequest.setPassword(null);
		retrofit2.Call<Void> call = apiService.sendVerificationCode(this.loginRequest);
		
		call.enqueue(new retrofit2.Callback<Void>() {
            // Called with the server response
            @Override
            public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
                if(response == null){
                    sendCodeResult.setValue(ApiResult.newToastError(501, 0));
                    return;
                }
                if (response.code() == 200 ) {
                    sendCodeResult.setValue(ApiResult.newSuccess(null));
                } else {
                    sendCodeResult.setValue(ApiResult.newToastError(response.code(), 0));
                }
            }
            // Called when the request fails
            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable throwable) {
                sendCodeResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
	}
	/**
	 * Also called by selectSoleMember, so a sole member from any member response is stored through
	 * here.
	 */
	public void selectMember(int memberId){
		// Persists the choice and passes the id to analyticsEvents.
		preferences.putInt("selected_member", memberId);
		analyticsEvents.trackMemberId(memberId);
	}
	
	/**
	 * Sends the resetToken from validateVerificationCode together with the new password as a JSON
	 * body, so verification must have succeeded first. The outer catch turns a failure while
	 * building the body into 501.
	 */
	public void setPassword(String password) {
		try {
			// build your jsonobject to send
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("token", resetToken);
			jsonBody.put("password", password);
			okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(jsonBody.toString(), MediaType.get("application/json"));

			retrofit2.Call<ArrayList<Member>> call = apiService.setPassword(requestBody);
			call.enqueue(new retrofit2.Callback<ArrayList<Member>>() {
				// Called with the server response
				@Override
				public void onResponse(retrofit2.Call<ArrayList<Member>> call, Response<ArrayList<Member>> response) {
					if(response == null){
						setPasswordResult.setValue(ApiResult.newToastError(501, 0));
						return;
					}

					if (response.code() == 200 ) {
						members = response.body();
						// An empty list skips this block and falls through to the 501 below.
						if(members.size() > 0) {
							selectSoleMember();
							setPasswordResult.setValue(ApiResult.newSuccess(members));
							// The new login token comes from the response header; it is saved to
							// preferences only when non-empty, but the field takes whatever the
							// header holds.
							token = response.headers().get("Authorization");
							resetToken = null;
							if(token != null && !token.isEmpty()) {
								preferences.putSecureString("token", token);
							}
							preferences.putString("last_email", loginRequest.getEmailAddress());
							return;
						}
					} else if (response.code() == 422){						
						ResponseBody errorBody = response.errorBody();
						int code = 0;
						if(errorBody != null) {
							try {
								// Reads the integer code field of the error body as a sub-code, so
								// a body with code 3 gives newToastErrorWithSubCode(422, 3, 0). A
								// missing body or a parse failure leaves the sub-code at 0.
								code = new JSONObject(errorBody.string()).getInt("code");
							}
							catch(Exception ex){
								Log.e(TAG, ex.getMessage() == null?"set password error response parsing error":ex.getMessage());
							}
						}

						setPasswordResult.setValue(ApiResult.newToastErrorWithSubCode(response.code(), code, 0));
						return;
					}else {
						setPasswordResult.setValue(ApiResult.newToastError(response.code(), 0));
						return;
					}
					// Reached only by a 200 reply whose member list is empty.
					setPasswordResult.setValue(ApiResult.newToastError(501, 0));
				}
				// Called when the request fails
				@Override
				public void onFailure(retrofit2.Call<ArrayList<Member>> call, Throwable throwable) {
					setPasswordResult.setValue(ApiResult.newToastError(501, 0));
				}
			});
		}
		catch(Exception ex){
			setPasswordResult.setValue(ApiResult.newToastError(501, 0));
		}
	}

	public void setSelectedMemberEnabled(boolean enabled){
		// Changes the in-memory member only. A selected member must be present in members, since
		// getSelectedMember returns null otherwise.
		getSelectedMember().setAcceptedLatestTermsAndConditions(enabled);
	}

	/**
	 * Sends the organisation id and the email held in loginRequest, which come from the
	 * constructor and the last sendVerificationCode or login. On success, the returned token
	 * becomes the resetToken for setPassword.
	 */
	public void validateVerificationCode(String verificationCode) {
		try {
			// build your jsonobject to send
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("organisationId", this.loginRequest.getOrganisationId());
			jsonBody.put("emailAddress", this.loginRequest.getEmailAddress());
			jsonBody.put("verificationCode", verificationCode);
			okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(jsonBody.toString(), MediaType.get("application/json"));

			retrofit2.Call<JsonObject> call = apiService.validateVerificationCode(requestBody);
			call.enqueue(new retrofit2.Callback<JsonObject>() {
				// Called with the server response
				@Override
				public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
					if(response == null){
						verifyCodeResult.setValue(ApiResult.newToastError(501, 0));
						return;
					}
					if (response.code() == 200 ) {
						if(response.body() != null) {
							try {
								JsonObject result = response.body();
								// This local token shadows the field, so after clearSession the
								// login token stays null and only resetToken receives the value.
								String token = result.get("token").getAsString();
								// clearSession sets resetToken to null, so it must run before the
								// assignment below or the new value would be lost.
								clearSession();
								resetToken = token;
								verifyCodeResult.setValue(ApiResult.newSuccess(token));
								return;
							} catch (Exception ex) {
								// A null body element, or a missing or non-string token field,
								// ends here and falls through to the 501 below.
								Log.e(TAG, ex.getMessage() == null ? "verification code sucesss response parsing error" : ex.getMessage());
							}
						}
					} else if (response.code() == 404){
						ResponseBody errorBody = response.errorBody();
						int code = 0;
						if(errorBody != null) {
							try {
								// Same sub-code parsing as the 422 case in setPassword, applied
								// here to a 404 reply.
								code = new JSONObject(errorBody.string()).getInt("code");
							}
							catch(Exception ex){
								Log.e(TAG, ex.getMessage() == null?"verification code validation error parsing error":ex.getMessage());
							}
						}

						verifyCodeResult.setValue(ApiResult.newToastErrorWithSubCode(response.code(), code, 0));
						return;
					}else {
						verifyCodeResult.setValue(ApiResult.newToastError(response.code(), 0));
						return;
					}
					// Reached when a 200 reply has no body or no readable token.
					verifyCodeResult.setValue(ApiResult.newToastError(501, 0));
				}
				// Called when the request fails
				@Override
				public void onFailure(retrofit2.Call<JsonObject> call, Throwable throwable) {
					verifyCodeResult.setValue(ApiResult.newToastError(501, 0));
				}
			});
		}
		catch(Exception ex){
			verifyCodeResult.setValue(ApiResult.newToastError(501, 0));
		}
	}

	public void validateApp() {
		String versionName = ActivityUtils.getAppVersion(this.context);
		// Without a version name, no request is made and 501 is posted.
		if(TextUtils.isEmpty(versionName)) {
			validateAppResult.setValue(ApiResult.newToastError(501, 0));
			return;
		}
		// The platform and form-factor labels are fixed; only the app version and the OS release
		// vary.
		AppInfo info = new AppInfo(versionName, "Android", "Mobile", Build.VERSION.RELEASE);
		
		OrganisationRequest orgRequest = new OrganisationRequest(this.app.getSettings().getOrganisationId(), info);
		retrofit2.Call<DynamicAppConfiguration> call = apiService.validateApplication(orgRequest);
		call.enqueue(new retrofit2.Callback<DynamicAppConfiguration>() {
			// Called with the server response
			@Override
			public void onResponse(retrofit2.Call<DynamicAppConfiguration> call, Response<DynamicAppConfiguration> response) {
				if(response == null){
					validateAppResult.setValue(ApiResult.newToastError(501, 0));
					return;
				}
				if (response.code() == 200) {
					// Stored before posting, so observers that read getConfigMap or getConfigList
					// see the new configuration.
					appConfiguration = response.body();
					validateAppResult.setValue(ApiResult.newSuccess(appConfiguration));
				} else {
					validateAppResult.setValue(ApiResult.newToastError(response.code(), 0));
				}
			}

			// Called when the request fails
			@Override
			public void onFailure(retrofit2.Call<DynamicAppConfiguration> call, Throwable t) {
				validateAppResult.setValue(ApiResult.newToastError(501, 0));

			}
		});
	}

	public void login(String emailAddress, String password) {
		this.loginRequest.setEmailAddress(emailAddress);
		// The email set here is also what validateVerificationCode and getEmail read later.
		this.loginRequest.setPassword(password);
		retrofit2.Call<ArrayList<Member>> call = apiService.authenticateEmailAndPassword(this.loginRequest);
		
		call.enqueue(new retrofit2.Callback<ArrayList<Member>>() {
            // Called with the server response
            @Override
            public void onResponse(retrofit2.Call<ArrayList<Member>> call, Response<ArrayList<Member>> response) {
	            if(response == null){
		            loginResult.setValue(ApiResult.newToastError(501, 0));
		            return;
	            }
	            // Unlike setPassword, a 200 reply with an empty list still counts as success.
	            if (response.code() == 200 ) {
	                members = response.body();
                    selectSoleMember();
                  	token = response.headers().get("Authorization");
					if (token != null && !token.isEmpty())
						preferences.putSecureString("token", token);

					preferences.putString("last_email", loginRequest.getEmailAddress());
					// Posted last, after the token and email are saved, so observers can read both
					// from preferences.
					loginResult.setValue(ApiResult.newSuccess(members));
	            }else {
                    loginResult.setValue(ApiResult.newToastError(response.code(), 0));
                }

            }
            // Called when the request fails
            @Override
            public void onFailure(retrofit2.Call<ArrayList<Member>> call, Throwable throwable) {
                loginResult.setValue(ApiResult.newToastError(501, 0));
            }
        });
	}

	public void loadMembers() {
		// Sends the token field as it is, so loadToken, login or setPassword must have filled it
		// first.
		retrofit2.Call<ArrayList<Member>> call = apiService.authenticateToken(token);
		call.enqueue(new retrofit2.Callback<ArrayList<Member>>() {
			// Called with the server response
			@Override
			public void onResponse(retrofit2.Call<ArrayList<Member>> call, Response<ArrayList<Member>> response) {
				if(response == null){
					membersResult.setValue(ApiResult.newToastError(501, 0));
					return;
				}
				if (response.code() == 200) {
					members = response.body();
					// The stale selection is dropped before selectSoleMember runs, so a single
					// returned member is still selected afterwards.
					clearSelectionIfMissing();
					selectSoleMember();
					membersResult.setValue(ApiResult.newSuccess(members));
				} else {
					membersResult.setValue(ApiResult.newToastError(response.code(), 0));
				}
			}

			// Called when the request fails
			@Override
			public void onFailure(retrofit2.Call<ArrayList<Member>> call, Throwable throwable) {
				membersResult.setValue(ApiResult.newToastError(501,0));
			}
		});
	}

	public void clearSelectedMember() {
		// Afterwards, getSelectedMemberId returns -1 and getSelectedMember returns null.
		preferences.removeValue("selected_member");
	}

	public void clearSession(){
		// Clears both tokens in memory and the stored one; the member list, the selection and the
		// last email are kept.
		token = null;
		resetToken = null;
		preferences.removeSecureValue("token");
	}

	public MutableLiveData<ApiResult> getValidateAppResult() {
		return validateAppResult;
	}
	public Map<String,String> getConfigMap() {
		// Returns an empty map rather than null before the configuration loads, unlike
		// getConfigList.
		return appConfiguration == null ? new HashMap<String,String>() : appConfiguration.getFeatures();
	}
	public String getEmail(){
		// loginRequest is set in the constructor, so this returns the email given to the last
		// login or sendVerificationCode.
		if(this.loginRequest != null)
			return this.loginRequest.getEmailAddress();
		return null;
	}
	public ArrayList getConfigList() {
		return appConfiguration == null ? null : appConfiguration.getExternalLinks();
	}
}
