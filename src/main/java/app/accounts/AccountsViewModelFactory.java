/*
 * Supplies AccountsViewModel instances through javax.inject.Provider: each get call builds a new
 * view model from the App, then sets its shared preferences, session and branch repository through
 * AccountsViewModelMembersInjector. Construction comes first and the injections after, because the
 * constructor takes only the App and the other three dependencies are public fields. The four
 * providers are read again on every get, so each instance receives whatever they return at that
 * moment. create and newAccountsViewModel are static shortcuts for the same constructors.
 */
package app.accounts;

import auth.AuthViewModel;
import features.BranchRepository;
import javax.inject.Provider;
import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

public final class AccountsViewModelFactory implements Provider<AccountsViewModel> {
  private final Provider<App> appProvider;

  private final Provider<TSGSharedPreferences> preferencesProvider;

  private final Provider<AuthViewModel> sessionProvider;

  private final Provider<BranchRepository> branchRepositoryProvider;

  public AccountsViewModelFactory(Provider<App> appProvider,
      Provider<TSGSharedPreferences> preferencesProvider, Provider<AuthViewModel> sessionProvider,
      Provider<BranchRepository> branchRepositoryProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.branchRepositoryProvider = branchRepositoryProvider;
  }

  @Override
  public AccountsViewModel get() {
    // The constructor runs before any injection, so the three fields are still null inside it.
    AccountsViewModel instance = newAccountsViewModel(appProvider.get());
    AccountsViewModelMembersInjector.injectSharedPreferences(instance, preferencesProvider.get());
    AccountsViewModelMembersInjector.injectSession(instance, sessionProvider.get());
    AccountsViewModelMembersInjector.injectBranchRepository(instance, branchRepositoryProvider.get());
    return instance;
  }

  public static AccountsViewModelFactory create(Provider<App> appProvider,
      Provider<TSGSharedPreferences> preferencesProvider, Provider<AuthViewModel> sessionProvider,
      Provider<BranchRepository> branchRepositoryProvider) {
    return new AccountsViewModelFactory(appProvider, preferencesProvider, sessionProvider, branchRepositoryProvider);
  }

  public static AccountsViewModel newAccountsViewModel(App application) {
    return new AccountsViewModel(application);
  }
}
