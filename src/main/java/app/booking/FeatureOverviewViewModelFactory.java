package app.booking;

import nz.co.torlalio.App;

public abstract class FeatureOverviewViewModelFactory implements i6.a_2 {

    /**
     * The new model has no repository yet. injectFeatureRepository must run before refresh or
     * getFeatures.
     */
    public static FeatureOverviewViewModel newInstance(App application){
        return new FeatureOverviewViewModel(application);
    }
}
