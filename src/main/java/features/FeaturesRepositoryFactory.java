/*
 * Provider that builds a FeaturesRepository with its no-argument constructor, then assigns its
 * BranchRepository and session through FeaturesRepositoryMembersInjector.
 */
package features;

import auth.AuthViewModel;

public final class FeaturesRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider branchRepositoryProvider;

  private final javax.inject.Provider sessionProvider;

  public FeaturesRepositoryFactory(javax.inject.Provider branchRepositoryProvider,
      javax.inject.Provider sessionProvider) {
    this.branchRepositoryProvider = branchRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FeaturesRepository get() {
    // The constructor does no work, so both fields must be injected before any feature lookup; the
    // next two lines do this.
    FeaturesRepository instance = newInstance();
    FeaturesRepositoryMembersInjector.injectBranchRepository(instance, (BranchRepository) branchRepositoryProvider.get());
    FeaturesRepositoryMembersInjector.injectSession(instance, (AuthViewModel) sessionProvider.get());
    return instance;
  }

  public static FeaturesRepositoryFactory create(javax.inject.Provider branchRepositoryProvider,
      javax.inject.Provider sessionProvider) {
    return new FeaturesRepositoryFactory(branchRepositoryProvider, sessionProvider);
  }

  public static FeaturesRepository newInstance() {
    return new FeaturesRepository();
  }
}
