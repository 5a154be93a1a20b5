/*
 * Static setters that fill VisitsViewModel's two public repository fields. Without them, the
 * getters throw on first use.
 */
package activities;

import dagger.MembersInjector;

import features.FeaturesRepository;


public abstract class VisitsViewModelInjector implements MembersInjector {

    public static void setActivitiesRepository(VisitsViewModel instance, app.activities.ActivitiesViewModel activitiesRepository) {
        instance.activitiesRepository = activitiesRepository;
    }

    public static void setFeaturesRepository(VisitsViewModel instance, FeaturesRepository featuresRepository) {
        instance.featuresRepository = featuresRepository;
    }

}
