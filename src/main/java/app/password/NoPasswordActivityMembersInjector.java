/*
 * Static setters fill NoPasswordActivity's three injected fields: a Toast, the analytics helper
 * and a ViewModelFactory from the authentication package. That factory is its own type, not the
 * generic ViewModelProvider.Factory taken by the other screens' setters.
 */
package app.password;

import android.widget.Toast;
import app.core.AnalyticsEvents;
import nz.co.torlalio.authentication.ui.NoPasswordActivity;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

/**
 * Assigns NoPasswordActivity's injected fields directly; each setter replaces any earlier value.
 */
public abstract class NoPasswordActivityMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(NoPasswordActivity instance, ViewModelFactory viewModelFactory) {
        // The parameter's type matches the field's declared ViewModelFactory type, which this
        // plain assignment needs in order to compile.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectToast(NoPasswordActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectAnalytics(NoPasswordActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
