/*
 * Static helpers that write the three injected dependencies onto an existing AccountsViewModel.
 * The factory calls them right after construction, and each one only assigns its argument to the
 * matching public field.
 */
package app.accounts;

import auth.AuthViewModel;
import dagger.MembersInjector;
import features.BranchRepository;
import nz.co.torlalio.common.TSGSharedPreferences;

public abstract class AccountsViewModelMembersInjector implements MembersInjector<AccountsViewModel> {
  public static void injectSharedPreferences(AccountsViewModel instance, TSGSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSession(AccountsViewModel instance, AuthViewModel session) {
    instance.session = session;
  }

  public static void injectBranchRepository(AccountsViewModel instance, BranchRepository branchRepository) {
    instance.branchRepository = branchRepository;
  }
}
