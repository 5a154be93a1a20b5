/*
 * Builds a FeatureOverviewViewModel from the application; the repository field is not set here.
 */
package app.booking;

import nz.co.torlalio.App;

public abstract class FeatureOverviewViewModelFactory implements javax.inject.Provider {

    public static FeatureOverviewViewModel newInstance(App application){
        return new FeatureOverviewViewModel(application);
    }
}
