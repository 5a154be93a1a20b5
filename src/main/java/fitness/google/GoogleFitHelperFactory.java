/*
 * Creates a new GoogleFitHelper on each get() and caches none. Each time, it takes the App and the
 * preferences from the two wrapped providers at that moment.
 */
package fitness.google;

import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

/**
 * Builds a GoogleFitHelper from the App and the preferences, on every get() call.
 */
public final class GoogleFitHelperFactory implements javax.inject.Provider {
    private final javax.inject.Provider appProvider;

    private final javax.inject.Provider preferencesProvider;

    public GoogleFitHelperFactory(javax.inject.Provider appProvider, javax.inject.Provider preferencesProvider) {
        this.appProvider = appProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public GoogleFitHelper get() {
        // The casts expect appProvider to yield an App and preferencesProvider a
        // TSGSharedPreferences; any other type throws ClassCastException here.
        return new GoogleFitHelper((App) appProvider.get(), (TSGSharedPreferences) preferencesProvider.get());
    }

    public static GoogleFitHelperFactory create(javax.inject.Provider appProvider, javax.inject.Provider preferencesProvider) {
        return new GoogleFitHelperFactory(appProvider, preferencesProvider);
    }
}
