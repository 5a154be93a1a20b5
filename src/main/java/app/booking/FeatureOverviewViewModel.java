/*
 * Exposes the enabled feature list and marks the "what's new" content as seen, both through one
 * injected FeatureOverviewManager. The field is written by FeatureOverviewViewModelInjector; every
 * method goes through getFeatureRepository, which throws while it is unset.
 */
package app.booking;

import androidx.lifecycle.AndroidViewModel;

import features.FeatureOverviewManager;

import java.util.List;

import nz.co.torlalio.App;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureOverviewViewModel extends AndroidViewModel {
    public FeatureOverviewViewModel(App application) {
        super(application);
        Intrinsics.checkNotNullParameter((Object)application, "application");
    }

    public final void refresh() {
        // Only records the seen state; it does not reload the feature list.
        getFeatureRepository().markWhatsNewSeen();
    }

    public final List getFeatures() {
        // Returns whatever list the manager reports, with no copying or filtering here.
        return getFeatureRepository().getEnabledFeatures();
    }

    public final FeatureOverviewManager getFeatureRepository() {
        // An unset field takes the Intrinsics.throwUninitializedPropertyAccessException branch, labelled "featureOverviewLocalRepository"
        // rather than with the field name.
        FeatureOverviewManager featureOverviewManager = this.featureRepository;
        if (featureOverviewManager != null) {
            return featureOverviewManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("featureOverviewLocalRepository");
        return null;
    }

    /**
     * Null until FeatureOverviewViewModelInjector runs.
     */
    public FeatureOverviewManager featureRepository;
}
