/*
 * Static setters that place the view-model factory and analytics object into a
 * MemberSelectionActivity's fields; each assigns exactly the value passed, null included, and
 * reads nothing.
 */
package nz.co.torlalio.authentication.ui;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class MemberSelectionActivityMembersInjector implements MembersInjector<MemberSelectionActivity> {
  public static void injectViewModelFactory(MemberSelectionActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(MemberSelectionActivity instance, AnalyticsEvents analytics) {
    instance.analytics = analytics;
  }
}
