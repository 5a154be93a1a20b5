package activities;

import i6.a_2;

public abstract class VisitsViewModelProvider implements a_2 {
    /**
     * Creates a bare instance; both repositories stay null until the injector sets them.
     */
    public static VisitsViewModel newInstance() {
        return new VisitsViewModel();
    }
}
