/*
 * Declares the Room database type whose single abstract accessor returns the calendar-session DAO,
 * with a static companion object that has no members.
 */
package nz.co.torlalio.common.room;

import androidx.room.RoomDatabase;

import app.calendar.CalendarSessionDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TorlalioDatabase extends RoomDatabase {

    public static final Companion companion = new Companion(null);

    public abstract CalendarSessionDao calendarSessionDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
