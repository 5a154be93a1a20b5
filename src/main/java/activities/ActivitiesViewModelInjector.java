package activities;

import dagger.MembersInjector;

import features.FeaturesRepository;

import repository.ActivitiesRepository;

public abstract class ActivitiesViewModelInjector implements MembersInjector {
    /**
     * The repository fields are public so that these setters can assign them directly.
     */
    public static void setActivitiesRepository(ActivitiesViewModel instance, ActivitiesRepository activitiesRepository) {
        instance.activitiesRepository = activitiesRepository;
    }

    public static void setFeaturesRepository(ActivitiesViewModel instance, FeaturesRepository featuresRepository) {
        instance.featuresRepository = featuresRepository;
    }
}
