/*
 * Static setters that fill ActivitiesViewModel's two public repository fields. They must run
 * before any method that reaches getActivitiesRepository or getFeaturesRepository.
 */
package activities;

import dagger.MembersInjector;

import features.FeaturesRepository;


public abstract class ActivitiesViewModelInjector implements MembersInjector {
    public static void setActivitiesRepository(ActivitiesViewModel instance, app.activities.ActivitiesViewModel activitiesRepository) {
        instance.activitiesRepository = activitiesRepository;
    }

    public static void setFeaturesRepository(ActivitiesViewModel instance, FeaturesRepository featuresRepository) {
        instance.featuresRepository = featuresRepository;
    }
}
