package app.timetable;

import auth.AuthViewModel;

import features.BranchRepository;

import i6.a_2;

import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

/**
 * Each get() builds a new view model and then sets its dependencies through
 * TimetableViewModelInjector.
 */
public final class TimetableViewModelFactory implements a_2 {
  private final a_2 appProvider;

  private final a_2 preferencesProvider;

  private final a_2 memberSessionProvider;

  private final a_2 branchSessionProvider;

  public TimetableViewModelFactory(a_2 appProvider, a_2 preferencesProvider,
      a_2 memberSessionProvider, a_2 branchSessionProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.memberSessionProvider = memberSessionProvider;
    this.branchSessionProvider = branchSessionProvider;
  }

  public static TimetableViewModelFactory create(a_2 appProvider,
      a_2 preferencesProvider, a_2 memberSessionProvider,
      a_2 branchSessionProvider) {
    return new TimetableViewModelFactory(appProvider, preferencesProvider, memberSessionProvider,
        branchSessionProvider);
  }

  public static TimetableViewModel provideTimetableViewModel(App app) {
    return new TimetableViewModel(app);
  }

  @Override
  public TimetableViewModel get() {
    // The constructor receives only the App, so it cannot depend on the preferences, member
    // session or branch session.
    TimetableViewModel instance = provideTimetableViewModel((App) this.appProvider.get());
    // Injection happens after construction. These fields are null until these calls return, so the
    // order must stay constructor first, then injection.
    TimetableViewModelInjector.injectPreferences(instance, (TSGSharedPreferences) this.preferencesProvider.get());
    TimetableViewModelInjector.injectMemberSession(instance, (AuthViewModel) this.memberSessionProvider.get());
    TimetableViewModelInjector.injectBranchSession(instance, (BranchRepository) this.branchSessionProvider.get());
    return instance;
  }
}
