/*
 * Supplies SessionStore instances for dependency injection: get() pulls a database from the
 * wrapped provider and passes it to provideSessionStore, which builds a new store on every call.
 */
package app.timetable;

import javax.inject.Provider;

import nz.co.torlalio.common.room.TorlalioDatabase;

public final class SessionStoreFactory implements Provider {
  private final Provider databaseProvider;

  public SessionStoreFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SessionStoreFactory create(Provider databaseProvider) {
    return new SessionStoreFactory(databaseProvider);
  }

  /**
   * Static so callers that already hold a database can build a store without a provider.
   */
  public static SessionStore provideSessionStore(TorlalioDatabase database) {
    return new SessionStore(database);
  }

  @Override
  public SessionStore get() {
    // The provider's result is cast, so it must yield a TorlalioDatabase.
    return provideSessionStore((TorlalioDatabase) this.databaseProvider.get());
  }
}
