package auth;

import app.core.AnalyticsEvents;

import javax.inject.Provider;

import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

/**
 * Builds AuthViewModel from providers. preferences and analyticsEvents are filled in only after the
 * constructor has run.
 */
public final class AuthViewModel_Factory implements Provider<AuthViewModel> {
  private final Provider<App> appProvider;

  private final Provider<TSGSharedPreferences> preferencesProvider;

  private final Provider<AnalyticsEvents> analyticsEventsProvider;

  public AuthViewModel_Factory(
      Provider<App> appProvider,
      Provider<TSGSharedPreferences> preferencesProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
  }

  /**
   * Every call creates a new instance and asks each provider again.
   */
  @Override
  public AuthViewModel get() {
    // The constructor runs first, so preferences and analyticsEvents stay null until the two inject
    // calls below.
    AuthViewModel instance = newInstance(appProvider.get());
    AuthViewModel_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    AuthViewModel_MembersInjector.injectMemberStore(instance, analyticsEventsProvider.get());
    return instance;
  }

  public static AuthViewModel_Factory create(
      Provider<App> appProvider,
      Provider<TSGSharedPreferences> preferencesProvider,
      Provider<AnalyticsEvents> analyticsEventsProvider) {
    return new AuthViewModel_Factory(appProvider, preferencesProvider, analyticsEventsProvider);
  }

  public static AuthViewModel newInstance(App app) {
    return new AuthViewModel(app);
  }
}
