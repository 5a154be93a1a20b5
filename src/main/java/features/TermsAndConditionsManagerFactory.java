/*
 * Provider that builds a TermsAndConditionsManager from the App supplied by its provider, then
 * assigns its session field through the members injector.
 */
package features;

import auth.AuthViewModel;
import nz.co.torlalio.App;

public final class TermsAndConditionsManagerFactory implements javax.inject.Provider {
  private final javax.inject.Provider appProvider;

  private final javax.inject.Provider sessionProvider;

  public TermsAndConditionsManagerFactory(javax.inject.Provider appProvider,
      javax.inject.Provider sessionProvider) {
    this.appProvider = appProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TermsAndConditionsManager get() {
    // The constructor only creates the API client, so the session can be injected afterwards. It
    // must be set before any load or accept call.
    TermsAndConditionsManager instance = newInstance((App) appProvider.get());
    TermsAndConditionsManagerMembersInjector.injectSession(instance, (AuthViewModel) sessionProvider.get());
    return instance;
  }

  public static TermsAndConditionsManagerFactory create(javax.inject.Provider appProvider,
      javax.inject.Provider sessionProvider) {
    return new TermsAndConditionsManagerFactory(appProvider, sessionProvider);
  }

  public static TermsAndConditionsManager newInstance(App app) {
    return new TermsAndConditionsManager(app);
  }
}
