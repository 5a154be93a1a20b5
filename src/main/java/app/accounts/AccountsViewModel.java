/*
 * Holds the accounts screen state for the selected member and talks to AccountsApi: each public
 * action builds a path or JSON body, enqueues a Retrofit call with the session token, and
 * publishes the outcome to its own MutableLiveData. The loaded list in accounts is the shared
 * state: payOverdue, suspendAccount and updatePaymentMethod swap the returned account into it by
 * id, and the badge count is recounted from it. selectedAccountId picks the account that the
 * getSelected* helpers and payOverdue use, so loadAccounts and setSelectedAccountId must run
 * before those.
 */
package app.accounts;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import app.core.ApiClientProvider;

import auth.AuthViewModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import features.BranchRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.CreateSuspensionResponse;
import nz.co.torlalio.accounts.model.PayOverdueRequest;
import nz.co.torlalio.accounts.model.PayOverdueRequestBuilder;
import nz.co.torlalio.accounts.model.PaymentDetails;
import nz.co.torlalio.accounts.model.VisitPass;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.BadgeCount;
import nz.co.torlalio.common.model.Branch;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.base.AbstractInstant;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsViewModel {
  /**
   * These three fields are set by AccountsViewModelMembersInjector after the constructor returns,
   * so the constructor cannot use them; session supplies the token and member id for every call.
   */
  public TSGSharedPreferences sharedPreferences;
  public AuthViewModel session;
  public BranchRepository branchRepository;

  private static final String TAG = AccountsViewModel.class.getSimpleName();

  /**
   * The shared account list is null until loadAccounts gets a 200 or reset runs, and
   * getSelectedAccount, replaceAccount and updateBadgeCount each treat null as nothing loaded.
   */
  private MutableLiveData<ArrayList<TorlalioAccount>> accounts = new MutableLiveData<>();
  /**
   * Failures of loadAccounts are published here, apart from accounts, so accounts is only ever set
   * to a non-null list.
   */
  private final MutableLiveData<ApiResult<ArrayList<TorlalioAccount>>> accountsError = new MutableLiveData<>();
  private final MutableLiveData<ApiResult<List<VisitPass>>> visitPasses = new MutableLiveData<>();
  private final MutableLiveData<ApiResult<TorlalioAccount>> suspension = new MutableLiveData<>();
  private final MutableLiveData<TorlalioAccount> visitPassPurchase = new MutableLiveData<>();
  private final MutableLiveData<ApiResult<Void>> visitPassPurchaseError = new MutableLiveData<>();
  private final MutableLiveData<ApiResult<TorlalioAccount>> paymentMethodUpdate = new MutableLiveData<>();
  /**
   * overdueCount holds the server's count from loadOverdueCount, while badgeCount below is
   * recounted locally from accounts.
   */
  private final MutableLiveData<ApiResult<BadgeCount>> overdueCount = new MutableLiveData<>();
  private final MutableLiveData<ApiResult<BadgeCount>> badgeCount = new MutableLiveData<>();
  private final MutableLiveData<ApiResult<?>> payOverdue = new MutableLiveData<>();

  private AccountsApi accountsApi;
  /**
   * Id of the account that the getSelected* helpers and payOverdue work on; it is 0 until
   * setSelectedAccountId is called and again after reset.
   */
  private int selectedAccountId;

  public AccountsViewModel(App application) {
    // Only the App is available at this point; the injected fields are still unset.
    accountsApi = ApiClientProvider.getApiClient(application, "accounts").create(AccountsApi.class);
  }

  private void reportAccountsError() {
    // 501 with the general message is the generic client-side error used throughout this class.
    accountsError.setValue(ApiResult.newToastError(501, R.string.GeneralErrorMessage));
  }

  private void reportBadgeError() {
    badgeCount.setValue(ApiResult.newToastError(501, R.string.GeneralErrorMessage));
  }

  /**
   * A 200 with no body is stored as an empty list, so observers get a list and not null; any other
   * code is passed through in the toast error, e.g. a 404 becomes newToastError(404,
   * GeneralErrorMessage).
   */
  private void handleAccountsResponse(Response<ArrayList<TorlalioAccount>> response) {
    if (response == null) {
      reportAccountsError();
      return;
    }

    if (response.code() == 200) {
      if (response.body() == null) {
        accounts.setValue(new ArrayList<TorlalioAccount>());
      } else {
        accounts.setValue(response.body());
      }
    } else {
      accountsError.setValue(ApiResult.newToastError(response.code(), R.string.GeneralErrorMessage));
    }
  }

  /**
   * Recounts only on a 200, and must run after handleAccountsResponse so that updateBadgeCount
   * reads the list just stored; a non-200 leaves badgeCount unchanged.
   */
  private void handleBadgeCountResponse(Response<ArrayList<TorlalioAccount>> response) {
    if (response == null) {
      reportBadgeError();
      return;
    }

    if (response.code() == 200) {
      updateBadgeCount();
    }
  }

  /**
   * Swaps in the server's copy of an account by matching account id, then republishes the list so
   * observers see the change. It does nothing when no list is loaded or the id is not in it. set
   * keeps the list's size, so the for-each loop can go on.
   */
  private void replaceAccount(TorlalioAccount account) {
    ArrayList<TorlalioAccount> existingAccounts = accounts.getValue();
    if (existingAccounts == null) {
      return;
    }

    for (TorlalioAccount existingAccount : existingAccounts) {
      if (existingAccount.getAccountId() == account.getAccountId()) {
        int index = existingAccounts.indexOf(existingAccount);
        existingAccounts.set(index, account);
        accounts.setValue(existingAccounts);
      }
    }
  }

  /**
   * Counts the accounts whose overdue amount is above zero, e.g. amounts 0, 12.5 and 3 give a
   * count of 2; a null list is reported as a badge error, not as a count of zero.
   */
  private void updateBadgeCount() {
    ArrayList<TorlalioAccount> accountsList = accounts.getValue();
    if (accountsList == null) {
      reportBadgeError();
      return;
    }

    int numberOfOverdueAccounts = 0;
    // Re-calculate badge value
    for (TorlalioAccount account : accountsList) {
      if (account.getOverdueAmount() > 0) {
        numberOfOverdueAccounts++;
      }
    }

    BadgeCount bc = new BadgeCount();
    bc.setCount(numberOfOverdueAccounts);
    badgeCount.setValue(ApiResult.newSuccess(bc));
  }

  public MutableLiveData<ApiResult<?>> getPayOverdueResult() {
    return payOverdue;
  }

  public MutableLiveData<ApiResult<Void>> getVisitPassPurchaseError() {
    return visitPassPurchaseError;
  }

  public MutableLiveData<TorlalioAccount> getVisitPassPurchase() {
    return visitPassPurchase;
  }

  /**
   * Runs a linear search of the loaded list for selectedAccountId. It returns null when nothing is
   * loaded or no account has that id, such as after reset, which empties the list.
   */
  public TorlalioAccount getSelectedAccount() {
    ArrayList<TorlalioAccount> accountsList = accounts.getValue();

    if (accountsList == null) return null;

    for (TorlalioAccount account : accountsList) {
      if (account.getAccountId() == selectedAccountId) {
        return account;
      }
    }

    return null;
  }

  /**
   * Resolves the selected account's branch through branchRepository and falls back to Locale.UK
   * when that branch has no locale; relies on a selected account being present in the loaded list.
   */
  public Locale getSelectedAccountLocale() {
    Branch selectedAccountBranch = branchRepository.getBranchById(getSelectedAccount().getBranchId());

    Locale result = selectedAccountBranch.getLocale();

    if (result == null) {
      Log.e(TAG, "[getSelectedAccountLocale] branch locale is null, so using the UK locale");
      result = Locale.UK;
    }

    return result;
  }

  /**
   * Uses the branch of the selected account, not the branch that branchRepository has selected,
   * which getCurrentBranchName uses.
   */
  public String getSelectedBranchName() {
    return branchRepository.getBranchById(getSelectedAccount().getBranchId()).getPublicName();
  }

  public int getMemberId() {
    return session.getSelectedMember().getMemberId();
  }

  public ArrayList getSelectedBranchItems() {
    TorlalioAccount selectedAccount = getSelectedAccount();
    Branch selectedBranch = branchRepository.getBranchById(selectedAccount.getBranchId());
    return selectedBranch.getAccountTypes();
  }

  public MutableLiveData<ApiResult<TorlalioAccount>> getPaymentMethodUpdateResult() {
    return paymentMethodUpdate;
  }

  /**
   * Uses the branch selected in branchRepository, where -1 means none; that case is reported
   * without any network call. Both ids go out as strings, in the path and in the session query.
   */
  public void loadVisitPassesForSale(int sessionId) {
    int branchId = branchRepository.getSelectedBranchId();

    if (branchId == -1) {
      visitPasses.setValue(ApiResult.<List<VisitPass>>newToastError(501, R.string.GeneralErrorMessage));
      Log.e(TAG, "[getVisitPassForSale] selected branch is null");
      return;
    }

    accountsApi.getVisitPassTemplates(String.valueOf(branchId), String.valueOf(sessionId), session.loadToken()).enqueue(new Callback<List<VisitPass>>() {
      @Override
      public void onResponse(Call<List<VisitPass>> call, Response<List<VisitPass>> response) {
        // The body is published as a success as it arrives, even when it is null.
        if (response.code() == 200) {
          visitPasses.setValue(ApiResult.newSuccess(response.body()));
        } else {
          try {
            // Non-200 errors are parsed from the server's JSON error body; if the body cannot be
            // read, the generic 501 toast is published instead.
            visitPasses.setValue(ApiResult.fromJsonResponse(response.code(), response.errorBody().string()));
          } catch (IOException e) {
            visitPasses.setValue(ApiResult.newToastError(501, R.string.GeneralErrorMessage));
            Log.e(TAG, e.getMessage() == null ? "Error parsing get visit pass error response" : e.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<List<VisitPass>> call, Throwable t) {
        visitPasses.setValue(ApiResult.<List<VisitPass>>newToastError(501, R.string.GeneralErrorMessage));
      }
    });
  }

  /**
   * True only while now lies strictly between the selected account's pay-overdue cutoff start and
   * end, e.g. start 09:00, end 17:00 and now 12:00 gives true. A missing account or either missing
   * bound gives false.
   */
  public boolean isTodayBillingDate() {
    TorlalioAccount account = getSelectedAccount();
    if (account == null) {
      Log.e(TAG, "[isTodayBillingDate] account is null");
      return false;
    }

    AbstractInstant start = account.getPayOverdueCutoffStartTime();
    AbstractInstant end = account.getPayOverdueCutoffEndTime();

    if (start == null || end == null) {
      Log.e(TAG, "[isTodayBillingDate] start = " + (start == null) + " ,end = " + (end == null));
      return false;
    }

    return start.isBeforeNow() && end.isAfterNow();
  }

  /**
   * Pays for the account at selectedAccountId, not for an account passed in, so
   * setSelectedAccountId must have been called first.
   */
  public void payOverdue(double amount, CreditCardInfo creditCardInfo) {
    PayOverdueRequest request = new PayOverdueRequestBuilder()
        .setAccountId(selectedAccountId)
        .setAmount(amount)
        .setCreditCardInfo(creditCardInfo)
        .build();

    // The request object is serialized by Gson from its fields, unlike the other calls, which
    // build their JSON keys by hand with JSONObject.
    Gson gson = new GsonBuilder().create();
    String json = gson.toJson(request);
    RequestBody postData = RequestBody.create(
        json,
        MediaType.parse("application/json")
    );

    Call<TorlalioAccount> payOverdueCall = accountsApi.payOverdue(postData, session.loadToken());

    payOverdueCall.enqueue(new Callback<TorlalioAccount>() {
      @Override
      public void onResponse(Call<TorlalioAccount> call, Response<TorlalioAccount> response) {
        ApiResult<TorlalioAccount> payOverdueResult = null;

        if (response.code() == 200) {
          TorlalioAccount account = response.body();
          // Merging the returned account before recounting makes the badge reflect its new overdue
          // amount.
          replaceAccount(account);
          updateBadgeCount();
          payOverdueResult = ApiResult.newSuccess(account);
        } else {
          try {
            ResponseBody errorBody = response.errorBody();
            if (errorBody == null) {
              // With no error body, the real HTTP code is kept in the toast error instead of 501.
              payOverdueResult = ApiResult.newToastError(response.code(), R.string.GeneralErrorMessage);
            } else {
              payOverdueResult = ApiResult.fromJsonResponse(response.code(), errorBody.string());
            }
          } catch (IOException e) {
            e.printStackTrace();
            payOverdueResult = ApiResult.newToastError(501, R.string.GeneralErrorMessage);
          }

          // Sub code 120: an overdue payment is already pending for this account
          if (payOverdueResult != null && payOverdueResult.subCode == 120) {
            // Flags the loaded copy of the selected account and republishes the list, so observers
            // of accounts see the pending state without a reload.
            TorlalioAccount account = getSelectedAccount();
            if (account != null) {
              account.setOverduePaymentPending(true);
              replaceAccount(account);
            }
          }
        }

        // Published last, after accounts and badgeCount have been updated, so observers of this
        // result already see the new list.
        payOverdue.setValue(payOverdueResult);
      }

      @Override
      public void onFailure(Call<TorlalioAccount> call, Throwable t) {
        payOverdue.setValue(ApiResult.<TorlalioAccount>newToastError(501, R.string.GeneralErrorMessage));
      }
    });
  }

  /**
   * The body holds the template id, the pass meta parsed as a JSON object, the member id and the
   * card details nested under payment. If meta is not valid JSON object text, JSONObject throws
   * and a generic error is published without making a call.
   */
  public void purchaseVisitPass(VisitPass visitPass, CreditCardInfo creditCardInfo) {
    RequestBody postData;
    JSONObject requestBody = new JSONObject();
    try {
      requestBody.put("accountTemplateId", visitPass.getAccountTemplateId());
      requestBody.put("meta", new JSONObject(visitPass.getMeta()));
      requestBody.put("memberId", getMemberId());

      JSONObject payment = new JSONObject();
      payment.put("cardNumber", creditCardInfo.getCardNumber());
      payment.put("cvc", creditCardInfo.getSecurityCode());
      payment.put("cardHolderName", creditCardInfo.getCardholderName());
      payment.put("expiryDate", creditCardInfo.getExpiryDate());

      requestBody.put("payment", payment);
      postData = RequestBody.create(
          requestBody.toString(),
          MediaType.parse("application/json")
      );

    } catch (JSONException e) {
      visitPassPurchaseError.setValue(ApiResult.<Void>newToastError(501, R.string.GeneralErrorMessage));
      Log.e(TAG, e.getMessage() == null ? "purchaseVisitPass request body construction body failed" : e.getMessage());
      e.printStackTrace();
      return;
    }

    Call<TorlalioAccount> visitPassCall = accountsApi.purchaseAccount(postData, session.loadToken());

    visitPassCall.enqueue(new Callback<TorlalioAccount>() {
      @Override
      public void onResponse(Call<TorlalioAccount> call, Response<TorlalioAccount> response) {
        if (response.code() == 200) {
          TorlalioAccount torlalioAccount = response.body();
          // The bought account goes out on its own channel and is not merged into accounts.
          visitPassPurchase.setValue(torlalioAccount);
        } else {
          try {
            ApiResult<Void> apiResult = ApiResult.fromJsonResponse(response.code(), response.errorBody().string());
            visitPassPurchaseError.setValue(apiResult);
          } catch (IOException e) {
            visitPassPurchaseError.setValue(ApiResult.<Void>newToastError(501, R.string.GeneralErrorMessage));
            Log.e(TAG, e.getMessage() == null ? "purchaseVisitPass is not returning 200" : e.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<TorlalioAccount> call, Throwable t) {
        visitPassPurchaseError.setValue(ApiResult.<Void>newToastError(501, R.string.GeneralErrorMessage));
      }
    });
  }

  public void setSelectedAccountId(int selectedAccountId) {
    this.selectedAccountId = selectedAccountId;
  }

  /**
   * accountId is passed in rather than taken from selectedAccountId; the bank and branch codes go
   * out under the keys bsb and routing, and the reference under accountType.
   */
  public void updatePaymentMethod(int accountId, PaymentDetails paymentDetails) {
    RequestBody postData;
    JSONObject requestBody = new JSONObject();
    try {
      requestBody.put("accountId", accountId);
      requestBody.put("paymentType", paymentDetails.getPaymentType().getValue());
      requestBody.put("accountType", paymentDetails.getReference());
      requestBody.put("accountNumber", paymentDetails.getAccountNumber());
      requestBody.put("accountHolder", paymentDetails.getHolderName());
      requestBody.put("expiryDate", paymentDetails.getExpiryDate());
      requestBody.put("bsb", paymentDetails.getBankCode());
      requestBody.put("routing", paymentDetails.getBranchCode());

      postData = RequestBody.create(
          requestBody.toString(),
          MediaType.parse("application/json")
      );
    } catch (JSONException e) {
      // A JSONException ends the method here, and nothing is published to paymentMethodUpdate.
      e.printStackTrace();
      return;
    }

    Call<TorlalioAccount> paymentMethodUpdateCall = accountsApi.updatePaymentMethod(postData, session.loadToken());

    paymentMethodUpdateCall.enqueue(new Callback<TorlalioAccount>() {
      @Override
      public void onResponse(Call<TorlalioAccount> call, Response<TorlalioAccount> response) {
        if (response.code() == 200) {
          // The returned account replaces the loaded one before the result is published.
          replaceAccount(response.body());
          paymentMethodUpdate.setValue(ApiResult.<TorlalioAccount>newSuccess(response.body()));
        } else {
          try {
            String errorJson = response.errorBody().string();
            ApiResult<TorlalioAccount> errorResult = ApiResult.fromJsonResponse(response.code(), errorJson);
            paymentMethodUpdate.setValue(errorResult);
          } catch (IOException e) {
            paymentMethodUpdate.setValue(ApiResult.<TorlalioAccount>newToastError(501, R.string.GeneralErrorMessage));
            Log.e(TAG, e.getMessage() == null ? "purchaseVisitPass is not returning 200" : e.getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<TorlalioAccount> call, Throwable t) {
        paymentMethodUpdate.setValue(ApiResult.<TorlalioAccount>newToastError(501, R.string.GeneralErrorMessage));
      }
    });
  }

  /**
   * Clears the selection and the list, and replaces any earlier pay-overdue result with a success
   * holding an empty BadgeCount.
   */
  public void reset() {
    selectedAccountId = 0;
    accounts.setValue(new ArrayList<TorlalioAccount>());
    payOverdue.setValue(ApiResult.newSuccess(new BadgeCount()));
  }

  /**
   * Request building and the enqueue share one try, so a JSONException or any other exception
   * before the call is enqueued is published as the generic 501 suspension error.
   */
  public void suspendAccount(TorlalioAccount accountToSuspend, String startDate, int numberOfPeriods) {
    RequestBody postData;
    try {
      JSONObject requestBody = new JSONObject();
      requestBody.put("accountId", accountToSuspend.getAccountId());
      requestBody.put("startDate", startDate);
      requestBody.put("periods", numberOfPeriods);
      requestBody.put("alignedWithBillingPeriod", accountToSuspend.isAlignedWithBillingPeriod());
      requestBody.put("paymentFrequency", accountToSuspend.getPaymentFrequencyName());
      requestBody.put("suspensionFee", accountToSuspend.getSuspensionFee());
      requestBody.put("suspensionFeePeriod", accountToSuspend.getSuspensionFeeFrequencyName());

      postData = RequestBody.create(
          requestBody.toString(),
          MediaType.parse("application/json")
      );

      Call<CreateSuspensionResponse> call = accountsApi.createSuspension(postData, session.loadToken());

      call.enqueue(new Callback<CreateSuspensionResponse>() {
        @Override
        public void onResponse(Call<CreateSuspensionResponse> call, Response<CreateSuspensionResponse> response) {
          // A 200 with no body falls through to the generic error at the end.
          if (response.code() == 200) {
            if (response.body() != null) {
              TorlalioAccount updatedAccount = response.body().getAccountInfo();
              replaceAccount(updatedAccount);
              suspension.setValue(ApiResult.newSuccess(updatedAccount));
              return;
            }
          } else if (response.code() == 400 || response.code() == 409) {
            CreateSuspensionResponse parsedBody = null;
            try {
              parsedBody = new Gson().fromJson(response.errorBody().string(), CreateSuspensionResponse.class);
              TorlalioAccount accountInfo = null;
              if (response.code() == 409) {
                accountInfo = parsedBody.getAccountInfo();
                replaceAccount(accountInfo);
              }
              suspension.setValue(ApiResult.newErrorWithData(accountInfo, response.code(), parsedBody.getCode()));
              return;
            } catch (Exception e) {
              Log.e(TAG, e.getMessage());
            }
          }

          suspension.setValue(ApiResult.<TorlalioAccount>newToastError(501, R.string.GeneralErrorMessage));
        }

        @Override
        public void onFailure(Call<CreateSuspensionResponse> call, Throwable t) {
          suspension.setValue(ApiResult.<TorlalioAccount>newToastError(501, R.string.GeneralErrorMessage));
        }
      });
    } catch (Exception e) {
      suspension.setValue(ApiResult.<TorlalioAccount>newToastError(501, R.string.GeneralErrorMessage));
    }
  }

  /**
   * The same response feeds both the list and the badge, in that order.
   */
  public void loadAccounts() {

    String memberId = String.valueOf(session.getSelectedMember().getMemberId());
    String jsonToken = session.loadToken();
    // loading accounts
    Call<ArrayList<TorlalioAccount>> accountCall = accountsApi.getAccounts(memberId, jsonToken);

    accountCall.enqueue(new Callback<ArrayList<TorlalioAccount>>() {
      @Override
      public void onResponse(Call<ArrayList<TorlalioAccount>> call, Response<ArrayList<TorlalioAccount>> response) {
        handleAccountsResponse(response);
        handleBadgeCountResponse(response);
      }

      @Override
      public void onFailure(Call<ArrayList<TorlalioAccount>> call, Throwable t) {
        // A network failure is reported on both the accounts and the badge channels.
        reportAccountsError();
        reportBadgeError();
      }
    });


  }

  public MutableLiveData<ArrayList<TorlalioAccount>> getAccounts() {
    return this.accounts;
  }

  public MutableLiveData<ApiResult<ArrayList<TorlalioAccount>>> getAccountsError() {
    return this.accountsError;
  }

  public SparseArray<String> getBranches() {
    return branchRepository.getBranchNames();
  }

  /**
   * Returns an empty string when no branch is selected.
   */
  public String getCurrentBranchName() {
    Branch branch = branchRepository.getSelectedBranch();
    return (branch == null) ? "" : branch.getPublicName();
  }

  public MutableLiveData<ApiResult<TorlalioAccount>> getSuspensionResult() {
    return this.suspension;
  }

  public MutableLiveData<ApiResult<List<VisitPass>>> getVisitPasses() {
    return this.visitPasses;
  }

  /**
   * -1 from getSelectedMemberId means no member is selected; that case is reported as the generic
   * error without any call.
   */
  public void loadOverdueCount() {
    int memberId = session.getSelectedMemberId();
    if (memberId != -1) {
      try {
        accountsApi.getOverdueCount(memberId, session.loadToken()).enqueue(new Callback<BadgeCount>() {
          @Override
          public void onResponse(Call<BadgeCount> call, Response<BadgeCount> response) {
            if (response.code() == 200) {
              overdueCount.setValue(ApiResult.newSuccess(response.body()));
            } else {
              overdueCount.setValue(ApiResult.<BadgeCount>newToastError(response.code(), R.string.GeneralErrorMessage));
              String errorMessage = response.message() == null ? "Error retrieving overdue count" : "Error retrieving overdue count : " + response.message();
              Log.e(TAG, errorMessage);
            }
          }

          @Override
          public void onFailure(Call<BadgeCount> call, Throwable t) {
            overdueCount.setValue(ApiResult.<BadgeCount>newToastError(501, R.string.GeneralErrorMessage));
          }
        });
        // Returning here skips the fallback error; an exception thrown before the enqueue skips
        // this return and reaches the error below.
        return;
      } catch (Exception e) {
        // fall through and report the error below
      }
    }
    overdueCount.setValue(ApiResult.<BadgeCount>newToastError(501, R.string.GeneralErrorMessage));
  }

  public MutableLiveData<ApiResult<BadgeCount>> getBadgeCount() {
    return this.badgeCount;
  }

  public MutableLiveData<ApiResult<BadgeCount>> getOverdueCount() {
    return this.overdueCount;
  }
}
