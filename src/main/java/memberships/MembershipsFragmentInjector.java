/*
 * Static setters that assign the fragment's package-visible dependencies: setTitleHost stores the
 * analytics tracker and the others store the toast and the view-model factory, each simply
 * overwriting its field.
 */
package memberships;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

public abstract class MembershipsFragmentInjector implements MembersInjector<MembershipsFragment> {
	public static void setTitleHost(MembershipsFragment fragment, AnalyticsEvents analyticsEvents) {
		fragment.analyticsEvents = analyticsEvents;
	}

	public static void setToast(MembershipsFragment fragment, Toast toast) {
		fragment.toast = toast;
	}

	public static void setViewModelFactory(MembershipsFragment fragment, ViewModelProvider.Factory viewModelFactory) { fragment.viewModelFactory = viewModelFactory; }
}
