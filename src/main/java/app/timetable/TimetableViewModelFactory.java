/*
 * Builds a TimetableViewModel for dependency injection from four providers. get() first builds the
 * model from the App provider, whose constructor needs only the App. It then sets the preferences,
 * member session and branch session through TimetableViewModelInjector. Each provider result is
 * cast, so each must yield the matching type.
 */
package app.timetable;

import auth.AuthViewModel;

import features.BranchRepository;

import javax.inject.Provider;

import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

public final class TimetableViewModelFactory implements Provider {
  private final Provider appProvider;

  private final Provider preferencesProvider;

  private final Provider memberSessionProvider;

  private final Provider branchSessionProvider;

  public TimetableViewModelFactory(Provider appProvider, Provider preferencesProvider,
      Provider memberSessionProvider, Provider branchSessionProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.memberSessionProvider = memberSessionProvider;
    this.branchSessionProvider = branchSessionProvider;
  }

  public static TimetableViewModelFactory create(Provider appProvider,
      Provider preferencesProvider, Provider memberSessionProvider,
      Provider branchSessionProvider) {
    return new TimetableViewModelFactory(appProvider, preferencesProvider, memberSessionProvider,
        branchSessionProvider);
  }

  public static TimetableViewModel provideTimetableViewModel(App app) {
    return new TimetableViewModel(app);
  }

  @Override
  public TimetableViewModel get() {
    // The model is created first; its injected fields are null until the three calls below run.
    TimetableViewModel instance = provideTimetableViewModel((App) this.appProvider.get());
    TimetableViewModelInjector.injectPreferences(instance, (TSGSharedPreferences) this.preferencesProvider.get());
    // memberSession and branchSession must be set before the model's request methods are used,
    // since those methods read them.
    TimetableViewModelInjector.injectMemberSession(instance, (AuthViewModel) this.memberSessionProvider.get());
    TimetableViewModelInjector.injectBranchSession(instance, (BranchRepository) this.branchSessionProvider.get());
    // A new model is built on every get() call.
    return instance;
  }
}
