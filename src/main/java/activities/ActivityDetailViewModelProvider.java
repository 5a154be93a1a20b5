/*
 * Returns a new ActivityDetailViewModel whose repository stays null until injection.
 */
package activities;

import javax.inject.Provider;

public abstract class ActivityDetailViewModelProvider implements Provider {
    public static ActivityDetailViewModel newInstance() {
        return new ActivityDetailViewModel();
    }
}
