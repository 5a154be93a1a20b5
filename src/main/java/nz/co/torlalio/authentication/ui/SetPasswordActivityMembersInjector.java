/*
 * Static setters that fill a SetPasswordActivity's toast, view-model factory and analytics fields,
 * one per method; they assign without checks, so calling one again simply replaces the earlier
 * value, and none of them reads the activity's state.
 */
package nz.co.torlalio.authentication.ui;

import android.widget.Toast;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class SetPasswordActivityMembersInjector implements MembersInjector<SetPasswordActivity> {
  public static void injectToast(SetPasswordActivity instance, Toast toast) {
    instance.toast = toast;
  }

  public static void injectViewModelFactory(SetPasswordActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(SetPasswordActivity instance, AnalyticsEvents analytics) {
    instance.analytics = analytics;
  }
}
