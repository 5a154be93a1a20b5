package app.timetable;

import i6.a_2;

import nz.co.torlalio.common.room.TorlalioDatabase;

/**
 * Each get() builds a new SessionStore over the database its provider returns; nothing is cached.
 */
public final class SessionStoreFactory implements a_2 {
  private final a_2 databaseProvider;

  public SessionStoreFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SessionStoreFactory create(a_2 databaseProvider) {
    return new SessionStoreFactory(databaseProvider);
  }

  public static SessionStore provideSessionStore(TorlalioDatabase database) {
    return new SessionStore(database);
  }

  @Override
  public SessionStore get() {
    // The provider's result is cast, so it must yield a TorlalioDatabase.
    return provideSessionStore((TorlalioDatabase) this.databaseProvider.get());
  }
}
