/*
 * Supplies app-wide objects built from the App instance held since construction, for the provider
 * factories in this package to call. getApp returns the same App every time. The
 * shared-preferences, view-model-factory and AnalyticsEvents methods each create a new object with
 * new on every call.
 */
package app.di;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;
import app.core.TsgToast;
import app.viewmodel.ViewModelFactory;
import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

public class AppModule {
    private final App app;

    public AppModule(App application) {
        app = application;
    }

    App getApp() {
        return app;
    }

    TSGSharedPreferences provideSharedPreferences() {
        return new TSGSharedPreferences(app);
    }

    /**
     * The component is fetched from componentProvider at this call, so the factory is tied to
     * whichever component the provider returns then.
     */
    ViewModelProvider.Factory provideViewModelFactory(ApplicationComponent.ComponentProvider componentProvider) {
        return new ViewModelFactory(componentProvider.getComponent());
    }

    AnalyticsEvents provideBillingClient() {
        return new AnalyticsEvents();
    }

    Toast provideToast() {
        return TsgToast.Companion.makeText(app, "null", Toast.LENGTH_LONG);
    }

}
