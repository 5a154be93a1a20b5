package base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import features.FeatureOverviewManager;
import features.WhatsNewManager;

/**
 * View model of the screens that route to the main screen: it knows whether the feature overview
 * (first run) or what's new comes first. The two managers are set by FeatureManagersInjector.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    public WhatsNewManager whatsNewManager;

    public FeatureOverviewManager featureOverviewManager;

    public BaseViewModel(Application application) {
        super(application);
    }

    /** True on the first run, when no what's-new version is stored and features are enabled. */
    public boolean shouldShowFeatureOverview() {
        return featureOverviewManager.refreshEnabledFeatures();
    }

    public boolean shouldShowWhatsNew() {
        return whatsNewManager.shouldShowWhatsNew();
    }
}
