/*
 * Static setters fill MyBookingFragment's view-model factory and analytics fields by direct
 * assignment. The two setters are independent, so either may run first, and each overwrites
 * whatever its field held.
 */
package app.news;

import androidx.lifecycle.ViewModelProvider;
import app.core.AnalyticsEvents;
import booking.MyBookingFragment;

/**
 * Assigns MyBookingFragment's injected fields directly; each setter replaces any earlier value.
 */
public abstract class NewsFragmentMembersInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(MyBookingFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalytics(MyBookingFragment instance, AnalyticsEvents analytics) {
        instance.analytics = analytics;
    }
}
