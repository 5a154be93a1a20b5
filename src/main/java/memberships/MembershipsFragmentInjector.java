package memberships;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.core.AnalyticsEvents;

import dagger.MembersInjector;

/**
 * Static setters write the fragment's package-private fields.
 */
public abstract class MembershipsFragmentInjector implements MembersInjector<MembershipsFragment> {
	public static void setTitleHost(MembershipsFragment fragment, AnalyticsEvents titleHost) {
		fragment.titleHost = titleHost;
	}

	public static void setToast(MembershipsFragment fragment, Toast toast) {
		fragment.toast = toast;
	}

	public static void setViewModelFactory(MembershipsFragment fragemnt, ViewModelProvider.Factory viewModelFactory) { fragemnt.viewModelFactory = viewModelFactory; }
}
