package activities;

import i6.a_2;

public abstract class ActivitiesViewModelProvider implements a_2 {
    /**
     * Creates a bare instance; both repositories stay null until the injector sets them.
     */
    public static ActivitiesViewModel newInstance() {
        return new ActivitiesViewModel();
    }
}
