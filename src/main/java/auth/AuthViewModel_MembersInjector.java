/*
 * Fills the two public dependency fields of an AuthViewModel after construction: injectMemberStore
 * assigns analyticsEvents and injectPreferences assigns preferences, without checking either
 * value.
 */
package auth;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.common.TSGSharedPreferences;

/** Injects references to {@code auth.AuthViewModel} */
public abstract class AuthViewModel_MembersInjector
    implements MembersInjector<AuthViewModel> {
  public static void injectMemberStore(AuthViewModel instance, AnalyticsEvents analyticsEvents) {
    instance.analyticsEvents = analyticsEvents;
  }

  public static void injectPreferences(AuthViewModel instance, TSGSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
