package activities;

import e6.a_2;

import repository.ActivitiesRepository;

public abstract class ActivityDetailViewModelInjector implements a_2 {
    /**
     * Assigns the public field directly.
     */
    public static void setActivitiesRepository(ActivityDetailViewModel instance, ActivitiesRepository activitiesRepository) {
        instance.activitiesRepository = activitiesRepository;
    }

}
