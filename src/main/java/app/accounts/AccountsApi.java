/*
 * Declares the Retrofit endpoints of the accounts service, with paths relative to the base URL of
 * the client that creates this interface. Each method returns a Call that sends nothing until
 * AccountsViewModel enqueues it. Every call takes the session token in the Authorization header.
 * Each POST takes a ready-built JSON RequestBody, so the field names are set by the caller and not
 * by this interface.
 */
package app.accounts;

import java.util.ArrayList;
import java.util.List;

import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.CreateSuspensionResponse;
import nz.co.torlalio.accounts.model.VisitPass;
import nz.co.torlalio.common.model.BadgeCount;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountsApi {
  @POST("V2/CreateSuspension")
  Call<CreateSuspensionResponse> createSuspension(@Body RequestBody accountSuspensionRequest, @Header("Authorization") String token);

  @POST("V2/UpdatePaymentMethod")
  Call<TorlalioAccount> updatePaymentMethod(@Body RequestBody paymentDetailsRequest, @Header("Authorization") String token);

  @POST("PurchaseAccount")
  Call<TorlalioAccount> purchaseAccount(@Body RequestBody visitPassPurchaseRequest, @Header("Authorization") String token);

  @POST("V3/PayOverdue")
  Call<TorlalioAccount> payOverdue(@Body RequestBody payOverdueRequest, @Header("Authorization") String token);

  @GET("V3/Accounts/{memberId}")
  Call<ArrayList<TorlalioAccount>> getAccounts(@Path("memberId") String memberId, @Header("Authorization") String token);

  /**
   * Unlike getAccounts, memberId is an int here; Retrofit writes either form into the path segment
   * as text.
   */
  @GET("V3/OverdueCount/{memberId}")
  Call<BadgeCount> getOverdueCount(@Path("memberId") int memberId, @Header("Authorization") String token);

  /**
   * AccountsViewModel fills the session query value with the class's session id.
   */
  @GET("V3/AccountTemplates/{branchId}")
  Call<List<VisitPass>> getVisitPassTemplates(@Path("branchId") String branchId,
                                              @Query("session") String sessionId,
                                              @Header("Authorization") String token);
}
