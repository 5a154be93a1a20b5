/*
 * Statically provides the sign-in ViewModelFactory, throwing NullPointerException if the module
 * returns null.
 */
package app.authentication;

import nz.co.torlalio.App;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public final class AuthViewModelProvider {

    private AuthViewModelProvider() {}

    public static ViewModelFactory provideViewModelFactory(AuthModule module, App app) {
        return (ViewModelFactory) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(app));
    }
}
