package features;

import auth.AuthViewModel;

/**
 * Builds a new FeaturesRepository on every get() call. It injects branchRepository and session
 * after the no-arg constructor.
 */
public final class FeaturesRepositoryFactory implements i6.a_2 {
  private final i6.a_2 branchRepositoryProvider;

  private final i6.a_2 sessionProvider;

  public FeaturesRepositoryFactory(i6.a_2 branchRepositoryProvider,
      i6.a_2 sessionProvider) {
    this.branchRepositoryProvider = branchRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FeaturesRepository get() {
    FeaturesRepository instance = newInstance();
    FeaturesRepositoryMembersInjector.injectBranchRepository(instance, (BranchRepository) branchRepositoryProvider.get());
    FeaturesRepositoryMembersInjector.injectSession(instance, (AuthViewModel) sessionProvider.get());
    return instance;
  }

  public static FeaturesRepositoryFactory create(i6.a_2 branchRepositoryProvider,
      i6.a_2 sessionProvider) {
    return new FeaturesRepositoryFactory(branchRepositoryProvider, sessionProvider);
  }

  /**
   * Returns an instance with both fields null.
   */
  public static FeaturesRepository newInstance() {
    return new FeaturesRepository();
  }
}
