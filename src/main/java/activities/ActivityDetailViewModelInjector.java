/*
 * Sets ActivityDetailViewModel's activitiesRepository field, which its getter and every repository
 * call need.
 */
package activities;

import dagger.MembersInjector;


public abstract class ActivityDetailViewModelInjector implements MembersInjector {
    public static void setActivitiesRepository(ActivityDetailViewModel instance, app.activities.ActivitiesViewModel activitiesRepository) {
        instance.activitiesRepository = activitiesRepository;
    }

}
