/*
 * Builds the app's view models by class and passes the App instance only to those whose
 * constructors take it. The factory itself sets no @Inject fields.
 */
package nz.co.torlalio.authentication.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.booking.BookingStatusViewModel;
import nz.co.torlalio.App;
import helpers.PaymentFormHelper;

/**
 * ViewModel Factory
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private App app;

    public ViewModelFactory(App app) {
        this.app = app;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Branches are tried in order with modelClass.isAssignableFrom, which also matches when
        // modelClass is a supertype. For example, asking for ViewModel.class itself returns an
        // EmailLoginViewModel from this first branch.
        if (modelClass.isAssignableFrom(EmailLoginViewModel.class)) {
            return new EmailLoginViewModel(this.app);
        } else if (modelClass.isAssignableFrom(SignInViewModel.class)) {
            return new SignInViewModel();
        } else if (modelClass.isAssignableFrom(VerificationViewModel.class)) {
            return new VerificationViewModel();
        } else if (modelClass.isAssignableFrom(PasswordChangeViewModel.class)) {
            return new PasswordChangeViewModel();
        } else if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return new MainViewModel(this.app);
        } else if (modelClass.isAssignableFrom(PaymentFormHelper.class)) {
            return new PaymentFormHelper();
        } else if (modelClass.isAssignableFrom(BranchViewModel.class)) {
            return new BranchViewModel(this.app);
        } else if (modelClass.isAssignableFrom(BookingStatusViewModel.class)) {
            return new BookingStatusViewModel();
        }
        // Reached for any class that none of the branches above match.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public ViewModel create(Class aClass, CreationExtras creationExtras) {
        // The interface's default implementation ignores the extras and calls the one-argument
        // create above.
        return ViewModelProvider.Factory.super.create(aClass, creationExtras);
    }
}
