/*
 * Static setters that write a VerifyCodeActivity's toast, view-model factory and analytics object
 * into its fields. The analytics setter targets the field named tracker, which the activity uses
 * for page and action tracking.
 */
package nz.co.torlalio.authentication.ui;

import android.widget.Toast;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class VerifyCodeActivityMembersInjector implements MembersInjector<VerifyCodeActivity> {
  public static void injectToast(VerifyCodeActivity instance, Toast toast) {
    instance.toast = toast;
  }

  public static void injectViewModelFactory(VerifyCodeActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(VerifyCodeActivity instance, AnalyticsEvents analytics) {
    instance.tracker = analytics;
  }
}
