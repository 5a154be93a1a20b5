/*
 * Wraps TermsAndConditionsApi, built from the "login" API client, to load the current terms and
 * record a member's acceptance. Each call publishes its outcome as an ApiResult in its own
 * LiveData. Status 200 becomes success, other codes become toast errors carrying that code, and
 * transport failures become code 501. A successful acceptance also marks the session's selected
 * member as enabled. The session field is assigned after construction, and acceptTerms and
 * isTermsAcceptanceRequired also need a selected member.
 */
package features;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.core.ApiClientProvider;
import auth.AuthViewModel;
import nz.co.torlalio.App;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.TermsAndConditions;

public class TermsAndConditionsManager {

    private final MutableLiveData<ApiResult<TermsAndConditions>> termsResult = new MutableLiveData();
    private final MutableLiveData<ApiResult<Void>> acceptResult = new MutableLiveData();
    private TermsAndConditionsApi termsApi;

    public AuthViewModel session;

    public TermsAndConditionsManager(App app) {
        termsApi = ApiClientProvider.getApiClient(app, "login")
                .create(TermsAndConditionsApi.class);
    }

    public void acceptTerms() {

        // Member id -1 becomes a null path value, and any other id becomes its decimal text, for
        // example 42 becomes "42".
        final String memberId = session.getSelectedMember().getMemberId() == -1
                ? null
                : String.valueOf(session.getSelectedMember().getMemberId());

        termsApi.acceptTermsAndConditions(memberId, session.loadToken())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                        if (response.code() == 200) {
                            // The session is updated before success is published, so observers see
                            // the member already enabled.
                            session.setSelectedMemberEnabled(true);
                            acceptResult.setValue(ApiResult.newSuccess(response.body()));
                        } else {
                            acceptResult.setValue(ApiResult.newToastError(response.code(), 0));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        acceptResult.setValue(ApiResult.newToastError(501, 0));
                    }
                });
    }

    public MutableLiveData<ApiResult<Void>> getAcceptResult() {
        return acceptResult;
    }

    public MutableLiveData<ApiResult<TermsAndConditions>> getTermsResult() {
        return termsResult;
    }

    public void loadTerms() {

        termsApi.getTermsAndConditions(session.loadToken())
                .enqueue(new Callback<TermsAndConditions>() {
                    @Override
                    public void onResponse(Call<TermsAndConditions> call, Response<TermsAndConditions> response) {

                        if (response.code() == 200) {
                            termsResult.setValue(ApiResult.newSuccess(response.body()));
                        } else {
                            termsResult.setValue(ApiResult.newToastError(response.code(), 0));
                        }
                    }

                    @Override
                    public void onFailure(Call<TermsAndConditions> call, Throwable t) {
                        termsResult.setValue(ApiResult.newToastError(501, 0));
                    }
                });
    }

    /**
     * True while the selected member has not accepted the latest terms. Reads the session only,
     * with no network call.
     */
    public boolean isTermsAcceptanceRequired() {
        return !session.getSelectedMember().isAcceptedLatestTermsAndConditions();
    }
}
