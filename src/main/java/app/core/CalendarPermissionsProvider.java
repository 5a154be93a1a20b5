/*
 * Adapts a provider of AnalyticsEvents into a provider of CalendarPermissions, building a new
 * CalendarPermissions around a freshly requested tracker on every get call.
 */
package app.core;

/**
 * Provider for {@link CalendarPermissions}.
 */
public final class CalendarPermissionsProvider implements javax.inject.Provider {

	private final javax.inject.Provider provider;

	public CalendarPermissionsProvider(final javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static final CalendarPermissionsProvider create(final javax.inject.Provider provider) {
		return new CalendarPermissionsProvider(provider);
	}

	public static final CalendarPermissions provideCalendarPermissions(final AnalyticsEvents analyticsEvents) {
		return new CalendarPermissions(analyticsEvents);
	}

	@Override
	public CalendarPermissions get() {
		// The wrapped provider must yield an AnalyticsEvents, or the cast throws
		// ClassCastException.
		CalendarPermissions calendarPermissions = provideCalendarPermissions((AnalyticsEvents) provider.get());
		return calendarPermissions;
	}
}
