/*
 * Creates a VisitsViewModel whose repository fields stay null until injected.
 */
package activities;

import javax.inject.Provider;

public abstract class VisitsViewModelProvider implements Provider {
    public static VisitsViewModel newInstance() {
        return new VisitsViewModel();
    }
}
