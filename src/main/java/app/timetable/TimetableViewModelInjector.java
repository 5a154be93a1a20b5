/*
 * Static setters that assign the injected fields of TimetableViewModel after construction.
 * TimetableViewModelFactory.get calls each of them once on a newly created model before returning
 * it.
 */
package app.timetable;

import auth.AuthViewModel;

import dagger.MembersInjector;

import features.BranchRepository;

import nz.co.torlalio.common.TSGSharedPreferences;

public abstract class TimetableViewModelInjector implements MembersInjector {
  public static void injectMemberSession(TimetableViewModel instance, AuthViewModel memberSession) {
    instance.memberSession = memberSession;
  }

  public static void injectBranchSession(TimetableViewModel instance,
      BranchRepository branchSession) {
    instance.branchSession = branchSession;
  }

  public static void injectPreferences(TimetableViewModel instance,
      TSGSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
