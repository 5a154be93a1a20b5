/*
 * Builds a new TimetableViewModel from the App instance, as a static helper beside Dagger's
 * Factory.
 */
package app.timetable2;

import dagger.internal.Factory;

import nz.co.torlalio.App;

abstract public class TimetableViewModelFactory implements Factory {

    static public TimetableViewModel createViewModel(App application) {
        return new TimetableViewModel(application);
    }
}
