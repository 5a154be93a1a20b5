package app.core;

/**
 * Provider for {@link CalendarPermissions}.
 */
public final class CalendarPermissionsProvider implements i6.a_2 {

	private final i6.a_2 provider;

	public CalendarPermissionsProvider(final i6.a_2 provider) {
		this.provider = provider;
	}

	public static final CalendarPermissionsProvider create(final i6.a_2 provider) {
		return new CalendarPermissionsProvider(provider);
	}

	public static final CalendarPermissions provideCalendarPermissions(final AnalyticsEvents analyticsEvents) {
		return new CalendarPermissions(analyticsEvents);
	}

	@Override
	public CalendarPermissions get() {
		// Builds a new CalendarPermissions on each call. The wrapped provider must yield an
		// AnalyticsEvents, or the cast fails.
		CalendarPermissions calendarPermissions = provideCalendarPermissions((AnalyticsEvents) provider.get());
		return calendarPermissions;
	}
}
