/*
 * Declares member-injection entry points for objects built outside the graph: view models, a
 * payment form helper, the shared-preferences wrapper and the App. Callers construct the object
 * first, then pass it to the matching method, which fills its injected members. The overload
 * chosen follows the argument's static type.
 */
package app.di;

import app.booking.BookingStatusViewModel;
import app.booking.ClassBookingViewModel2;
import app.timetable2.ClassDetailViewModel;
import helpers.PaymentFormHelper;
import nz.co.torlalio.App;
import nz.co.torlalio.authentication.viewmodel.BranchViewModel;
import nz.co.torlalio.authentication.viewmodel.EmailLoginViewModel;
import nz.co.torlalio.authentication.viewmodel.MainViewModel;
import nz.co.torlalio.authentication.viewmodel.PasswordChangeViewModel;
import nz.co.torlalio.authentication.viewmodel.SignInViewModel;
import nz.co.torlalio.authentication.viewmodel.VerificationViewModel;
import nz.co.torlalio.common.TSGSharedPreferences;

public interface ViewModelInjectionComponent {

    void inject(MainViewModel viewModel);

    void inject(BookingStatusViewModel bookingService);

    void inject(VerificationViewModel verificationViewModel);

    void inject(BranchViewModel branchViewModel);

    void inject(ClassDetailViewModel bookingManager);

    void inject(EmailLoginViewModel emailLoginViewModel);

    /**
     * This is separately named, not an inject overload, so callers must use this name for the
     * preferences wrapper.
     */
    void injectSharedPreferences(TSGSharedPreferences tsgSharedPreferences);

    void inject(PaymentFormHelper paymentFormHelper);

    /**
     * Likewise named apart from the inject overloads; the App is injected only through this
     * method.
     */
    void injectApp(App app);

    void inject(ClassBookingViewModel2 profileFragment);

    void inject(SignInViewModel viewModel);

    void inject(PasswordChangeViewModel viewModel);

}
