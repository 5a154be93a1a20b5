/*
 * Provider for TSGSharedPreferences. Each get calls AppModule.provideSharedPreferences, which
 * constructs a new instance around the App, so repeated get calls give distinct instances. A null
 * result fails in checkNotNullFromProvides.
 */
package app.di;

import nz.co.torlalio.common.TSGSharedPreferences;

public final class SharedPreferencesFactory implements javax.inject.Provider {
  private final AppModule module;

  public SharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static SharedPreferencesFactory create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }

  public static TSGSharedPreferences provideSharedPreferences(AppModule module) {
    return (TSGSharedPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharedPreferences());
  }

  @Override
  public TSGSharedPreferences get() {
    return provideSharedPreferences(this.module);
  }
}
