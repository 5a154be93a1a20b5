/*
 * Static setters that write a LoginActivity's toast, analytics object and view-model factory into
 * its fields, one field per method; each assigns the value passed without checks and touches
 * nothing else.
 */
package nz.co.torlalio.authentication.ui;

import android.widget.Toast;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  public static void injectToast(LoginActivity instance, Toast toast) {
    instance.toast = toast;
  }

  public static void injectAnalytics(LoginActivity instance, AnalyticsEvents analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(LoginActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
