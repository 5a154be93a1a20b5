/*
 * Static setters that assign BranchRepository's public session, preferences and branchNotifier
 * fields after construction, in whatever order the caller invokes them.
 */
package features;

import app.core.AnalyticsEvents;
import auth.AuthViewModel;
import nz.co.torlalio.common.TSGSharedPreferences;

public abstract class BranchRepositoryMembersInjector implements dagger.MembersInjector {

  /**
   * Overwrites any earlier value, with no null check.
   */
  public static void injectSession(BranchRepository instance, AuthViewModel session) {
    instance.session = session;
  }

  public static void injectPreferences(BranchRepository instance,
      TSGSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBranchNotifier(BranchRepository instance,
      AnalyticsEvents branchNotifier) {
    instance.branchNotifier = branchNotifier;
  }
}
