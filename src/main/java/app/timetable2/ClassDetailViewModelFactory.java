/*
 * Static factory that builds a ClassDetailViewModel for the given application.
 */
package app.timetable2;

import nz.co.torlalio.App;

public abstract class ClassDetailViewModelFactory implements javax.inject.Provider {

  public static ClassDetailViewModel create(App application) {
    return new ClassDetailViewModel(application);
  }
}
