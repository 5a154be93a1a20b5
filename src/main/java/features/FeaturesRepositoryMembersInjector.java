/*
 * Static setters for FeaturesRepository's package-private fields, which is why they sit in the
 * same package.
 */
package features;

import auth.AuthViewModel;

public abstract class FeaturesRepositoryMembersInjector implements dagger.MembersInjector {

  public static void injectSession(FeaturesRepository instance, AuthViewModel session) {
    instance.session = session;
  }

  public static void injectBranchRepository(FeaturesRepository instance,
      BranchRepository branchRepository) {
    instance.branchRepository = branchRepository;
  }
}
