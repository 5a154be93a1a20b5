/*
 * Creates a bare ActivitiesViewModel whose repositories stay null until injected.
 */
package activities;

import javax.inject.Provider;

public abstract class ActivitiesViewModelProvider implements Provider {
    public static ActivitiesViewModel newInstance() {
        return new ActivitiesViewModel();
    }
}
