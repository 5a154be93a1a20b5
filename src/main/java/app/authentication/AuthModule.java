package app.authentication;

import nz.co.torlalio.App;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

/**
 * Module of the screens whose view models come from the sign-in ViewModelFactory.
 */
public final class AuthModule {

    ViewModelFactory provideViewModelFactory(App app) {
        // A new factory on every call, bound to the application.
        return new ViewModelFactory(app);
    }
}
