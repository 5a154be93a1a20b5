/*
 * Holds one Room database, built in the constructor from the given Application, and exposes it
 * through getDatabase for DatabaseProviderFactory.
 */
package app.di;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import nz.co.torlalio.common.room.TorlalioDatabase;

public final class DatabaseModule {

  private final TorlalioDatabase database;

  public DatabaseModule(Application application) {
    // A null application fails here, before Room is asked to build anything.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    // Builds the Room database named "torlalio-db" once per module. getDatabase always returns
    // this same object.
    RoomDatabase build = Room.databaseBuilder(application, TorlalioDatabase.class, "torlalio-db").build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(applicat…se.DATABASE_NAME).build()");
    // The builder is typed to the database class, so this cast matches what build returns.
    this.database = (TorlalioDatabase) build;
  }

  public final TorlalioDatabase getDatabase() {
    return this.database;
  }
}
