/*
 * Writes the analytics tracker into a TimetableViewModel's package-visible field, as a Dagger
 * members-injection helper.
 */
package app.timetable2;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

public abstract class TimetableAnalyticsInjector implements MembersInjector {

    public static void injectAnalyticsTracker(TimetableViewModel instance, AnalyticsEvents analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
