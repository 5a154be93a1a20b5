package app.di;

import activities.BillingService;
import app.booking.BookingStatusViewModel;
import app.booking.PurchaseVisitPassViewModel;
import app.payment.PaymentFormHelper;
import nz.co.torlalio.App;
import nz.co.torlalio.authentication.viewmodel.BranchViewModel;
import nz.co.torlalio.authentication.viewmodel.EmailLoginViewModel;
import nz.co.torlalio.authentication.viewmodel.MainViewModel;
import nz.co.torlalio.authentication.viewmodel.PasswordChangeViewModel;
import nz.co.torlalio.authentication.viewmodel.SignInViewModel;
import nz.co.torlalio.authentication.viewmodel.VerificationViewModel;
import nz.co.torlalio.common.TSGSharedPreferences;

/**
 * Each method takes an existing instance and returns nothing, so dependencies are filled into that
 * object rather than creating one.
 */
public interface ViewModelInjectionComponent {

    void injectMainViewModel(MainViewModel viewModel);

    /**
     * The parameter type, not the method name, decides which class this injects.
     */
    void injectAuthenticationRepository(BookingStatusViewModel bookingService);

    void injectVerificationViewModel(VerificationViewModel verificationViewModel);

    void injectBranchViewModel(BranchViewModel branchViewModel);

    void injectAccountStore(BillingService bookingManager);

    void injectEmailLoginViewModel(EmailLoginViewModel emailLoginViewModel);

    void injectSharedPreferences(TSGSharedPreferences tsgSharedPreferences);

    void injectPaymentHelper(PaymentFormHelper paymentFormHelper);

    void injectApp(App app);

    void injectProfileRepository(PurchaseVisitPassViewModel profileFragment);

    void injectSignInViewModel(SignInViewModel viewModel);

    void injectPasswordChangeViewModel(PasswordChangeViewModel viewModel);

}
