/*
 * Provider that builds a BranchRepository from the App supplied by its provider, then fills the
 * session, preferences and branchNotifier fields through BranchRepositoryMembersInjector. The
 * repository is unusable until all three are assigned, so get() injects them before returning it.
 */
package features;

import app.core.AnalyticsEvents;
import auth.AuthViewModel;
import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

public final class BranchRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider appProvider;

  private final javax.inject.Provider sessionProvider;

  private final javax.inject.Provider preferencesProvider;

  private final javax.inject.Provider branchNotifierProvider;

  public BranchRepositoryFactory(javax.inject.Provider appProvider,
      javax.inject.Provider sessionProvider, javax.inject.Provider preferencesProvider,
      javax.inject.Provider branchNotifierProvider) {
    this.appProvider = appProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.branchNotifierProvider = branchNotifierProvider;
  }

  @Override
  public BranchRepository get() {
    // The constructor only needs the App to create BranchApi, so this runs before injection. The
    // raw providers are cast here and fail with ClassCastException if one supplies another type.
    BranchRepository instance = newInstance((App) appProvider.get());
    BranchRepositoryMembersInjector.injectSession(instance, (AuthViewModel) sessionProvider.get());
    BranchRepositoryMembersInjector.injectPreferences(instance, (TSGSharedPreferences) preferencesProvider.get());
    // All three fields are set before the instance leaves this method, because loadBranches and
    // setSelectedBranch use them.
    BranchRepositoryMembersInjector.injectBranchNotifier(instance, (AnalyticsEvents) branchNotifierProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the four providers; it does no work beyond constructing the
   * factory.
   */
  public static BranchRepositoryFactory create(javax.inject.Provider appProvider,
      javax.inject.Provider sessionProvider, javax.inject.Provider preferencesProvider,
      javax.inject.Provider branchNotifierProvider) {
    return new BranchRepositoryFactory(appProvider, sessionProvider, preferencesProvider, branchNotifierProvider);
  }

  public static BranchRepository newInstance(App app) {
    return new BranchRepository(app);
  }
}
