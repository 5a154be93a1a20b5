/*
 * Provider that returns the database held by a DatabaseModule. Because the module builds the
 * database once, every get returns the same instance, and checkNotNullFromProvides turns a null
 * into an immediate failure.
 */
package app.di;

import nz.co.torlalio.common.room.TorlalioDatabase;

public final class DatabaseProviderFactory implements javax.inject.Provider {
  private final DatabaseModule module;

  public DatabaseProviderFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseProviderFactory create(DatabaseModule module) {
    return new DatabaseProviderFactory(module);
  }

  public static TorlalioDatabase provideDatabase(DatabaseModule module) {
    return (TorlalioDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.getDatabase());
  }

  @Override
  public TorlalioDatabase get() {
    return provideDatabase(this.module);
  }
}
