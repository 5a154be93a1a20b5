package app.timetable2;

import app.core.AnalyticsEvents;

import injection.FieldInjector;

public abstract class TimetableAnalyticsInjector implements FieldInjector {

    /**
     * Sets the tracker that toggleFilter uses when it reports filter changes.
     */
    public static void injectAnalyticsTracker(TimetableViewModel instance, AnalyticsEvents analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
