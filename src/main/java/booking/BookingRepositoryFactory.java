/*
 * Builds a new BookingRepository on each get call from the session-store provider, so every call
 * gives a separate repository with its own single-thread executor.
 */
package booking;

import app.timetable.SessionStore;

/**
 * Builds a BookingRepository over the SessionStore the graph provides, on every get() call.
 */
public final class BookingRepositoryFactory implements javax.inject.Provider {
    private final javax.inject.Provider sessionStoreProvider;

    public BookingRepositoryFactory(javax.inject.Provider sessionStoreProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public BookingRepository get() {
        // The cast is unchecked, so a provider of the wrong type fails with ClassCastException
        // here, at get time.
        return new BookingRepository((SessionStore) sessionStoreProvider.get());
    }

    public static BookingRepositoryFactory create(javax.inject.Provider sessionStoreProvider) {
        return new BookingRepositoryFactory(sessionStoreProvider);
    }
}
