/*
 * Static setters that write dependencies into App's fields, including the package-private
 * androidInjector, which only code in this package can set. Each one assigns one argument to one
 * field with no checks, so a null argument leaves that field null.
 */
package nz.co.torlalio;

import auth.AuthViewModel;

import app.core.AnalyticsEvents;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

import nz.co.torlalio.common.TSGSharedPreferences;

public abstract class AppMembersInjector
  implements dagger.MembersInjector
{

  public static void injectInjectorFactories(App app, Map injectorFactories) {
    app.injectorFactories = injectorFactories;
  }

  public static void injectAnalyticsTracker(App app, AnalyticsEvents analyticsTracker) {
    app.analyticsTracker = analyticsTracker;
  }

  public static void injectAndroidInjector(App app, DispatchingAndroidInjector androidInjector) {
    app.androidInjector = androidInjector;
  }

  public static void injectAppState(App app, AuthViewModel appState) {
    app.appState = appState;
  }

  public static void injectSharedPreferences(App app, TSGSharedPreferences sharedPreferences) {
    app.sharedPreferences = sharedPreferences;
  }
}
