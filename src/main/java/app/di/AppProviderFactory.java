package app.di;

import nz.co.torlalio.App;

public final class AppProviderFactory implements i6.a_2 {
    private final AppModule module;

    public AppProviderFactory(AppModule app) {
        this.module = app;
    }

    public static AppProviderFactory create(AppModule app) {
        return new AppProviderFactory(app);
    }

    /**
     * Always returns the App held by the module and never creates one.
     */
    public static App provideApp(AppModule module) {
        return (App) h6.d_2.e(module.getApp());
    }

    @Override
    public App get() {
        return provideApp(this.module);
    }
}
