package app.timetable2;

import nz.co.torlalio.App;

public abstract class FitnessClassesViewModelFactory implements i6.a_2 {

    /**
     * Returns a new instance for the given application on every call.
     */
    public static FitnessClassesViewModel create(App application) {
        return new FitnessClassesViewModel(application);
    }
}
