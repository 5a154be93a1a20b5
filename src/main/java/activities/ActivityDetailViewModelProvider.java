package activities;

import i6.a_2;

public abstract class ActivityDetailViewModelProvider implements a_2 {
    /**
     * Creates a bare instance; the repository stays null until the injector sets it.
     */
    public static ActivityDetailViewModel newInstance() {
        return new ActivityDetailViewModel();
    }
}
