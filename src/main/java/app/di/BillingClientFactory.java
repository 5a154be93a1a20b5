/*
 * Provider for the AnalyticsEvents object returned by AppModule.provideBillingClient. That method
 * creates an AnalyticsEvents with new, so each get returns a new instance, checked non-null by
 * checkNotNullFromProvides.
 */
package app.di;

import app.core.AnalyticsEvents;

public final class BillingClientFactory implements javax.inject.Provider {
    private final AppModule module;

    public BillingClientFactory(AppModule module) {
        this.module = module;
    }

    public static BillingClientFactory create(AppModule module) {
        return new BillingClientFactory(module);
    }

    public static AnalyticsEvents provideBillingClient(AppModule module) {
        return (AnalyticsEvents) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBillingClient());
    }

    @Override
    public AnalyticsEvents get() {
        return provideBillingClient(this.module);
    }
}
