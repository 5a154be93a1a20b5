/*
 * Provider that hands out the App held by an AppModule. get and provideApp both go through
 * checkNotNullFromProvides, so a null App fails at the call instead of being returned.
 */
package app.di;

import nz.co.torlalio.App;

public final class AppProviderFactory implements javax.inject.Provider {
    private final AppModule module;

    public AppProviderFactory(AppModule app) {
        this.module = app;
    }

    public static AppProviderFactory create(AppModule app) {
        return new AppProviderFactory(app);
    }

    public static App provideApp(AppModule module) {
        return (App) dagger.internal.Preconditions.checkNotNullFromProvides(module.getApp());
    }

    @Override
    public App get() {
        return provideApp(this.module);
    }
}
