/*
 * Writes the feature manager into a FeatureOverviewViewModel's public field, which
 * getFeatureRepository requires.
 */
package app.booking;

import dagger.MembersInjector;
import features.FeatureOverviewManager;

public abstract class FeatureOverviewViewModelInjector implements MembersInjector {
    public static void injectFeatureRepository(FeatureOverviewViewModel instance,
                                               FeatureOverviewManager featureRepository){
        instance.featureRepository = featureRepository;
    }

}
