package features;

import androidx.lifecycle.r_2;

import da.a0_2;
import da.b_2;
import da.d_2;

import app.core.ApiClientProvider;
import auth.AuthViewModel;
import nz.co.torlalio.App;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.TermsAndConditions;

/**
 * Loads and accepts terms for the selected member. Results arrive in termsResult and acceptResult,
 * not as return values.
 */
public class TermsAndConditionsManager {

    private final r_2<ApiResult<TermsAndConditions>> termsResult = new r_2();
    private final r_2<ApiResult<Void>> acceptResult = new r_2();
    private TermsAndConditionsApi termsApi;

    public AuthViewModel session;

    public TermsAndConditionsManager(App p_app) {
        termsApi = ApiClientProvider.getApiClient(p_app, "login")
                .b(TermsAndConditionsApi.class);
    }

    public void acceptTerms() {

        // Requires a selected member. A member id of -1 is sent as null rather than the string
        // "-1".
        final String context = session.getSelectedMember().getMemberId() == -1
                ? null
                : String.valueOf(session.getSelectedMember().getMemberId());

        termsApi.acceptTermsAndConditions(context, session.loadToken())
                .y(new d_2<Void>() {
                    @Override
                    public void a(b_2<Void> call, a0_2<Void> response) {

                        if (response.b() == 200) {
                            // The member is marked enabled only when the response gives 200. Other
                            // codes leave session state unchanged.
                            session.setSelectedMemberEnabled(true);
                            acceptResult.o(ApiResult.newSuccess(response.a()));
                        } else {
                            // Codes other than 200 are passed through. A failed call is reported
                            // as 501.
                            acceptResult.o(ApiResult.newToastError(response.b(), 0));
                        }
                    }

                    @Override
                    public void b(b_2<Void> call, Throwable t) {

                        acceptResult.o(ApiResult.newToastError(501, 0));
                    }
                });
    }

    public r_2<ApiResult<Void>> getAcceptResult() {
        return acceptResult;
    }

    public r_2<ApiResult<TermsAndConditions>> getTermsResult() {
        return termsResult;
    }

    public void loadTerms() {

        termsApi.getTermsAndConditions(session.loadToken())
                .y(new d_2<TermsAndConditions>() {
                    @Override
                    public void a(b_2<TermsAndConditions> call, a0_2<TermsAndConditions> response) {

                        if (response.b() == 200) {
                            termsResult.o(ApiResult.newSuccess(response.a()));
                        } else {
                            termsResult.o(ApiResult.newToastError(response.b(), 0));
                        }
                    }

                    @Override
                    public void b(b_2<TermsAndConditions> call, Throwable t) {
                        termsResult.o(ApiResult.newToastError(501, 0));
                    }
                });
    }

    /**
     * Requires a selected member. acceptTerms sets only the enabled flag, not this latest-terms
     * flag.
     */
    public boolean isTermsAcceptanceRequired() {
        return !session.getSelectedMember().isAcceptedLatestTermsAndConditions();
    }
}
