/*
 * Static factory that builds a FitnessClassesViewModel for the given application.
 */
package app.timetable2;

import nz.co.torlalio.App;

public abstract class FitnessClassesViewModelFactory implements javax.inject.Provider {

    public static FitnessClassesViewModel create(App application) {
        return new FitnessClassesViewModel(application);
    }
}
