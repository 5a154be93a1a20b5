package activities;

import dagger.MembersInjector;

import repository.ActivitiesRepository;

public abstract class ActivityDetailViewModelInjector implements MembersInjector {
    /**
     * Assigns the public field directly.
     */
    public static void setActivitiesRepository(ActivityDetailViewModel instance, ActivitiesRepository activitiesRepository) {
        instance.activitiesRepository = activitiesRepository;
    }

}
