/*
 * Immutable row linking a session booking id to a calendar event id and a timestamp. It is stored
 * by CalendarSessionDaoImpl. Equality and hashing use all three fields.
 */
package app.calendar;

public final class CalendarSession {
   private final long calendarEventId;
   private final int sessionBookingId;
   private final long timestamp;

   public CalendarSession(int sessionBookingId, long calendarEventId, long timestamp) {
      this.sessionBookingId = sessionBookingId;
      this.calendarEventId = calendarEventId;
      this.timestamp = timestamp;
   }

   public final long getCalendarEventId() {
      return this.calendarEventId;
   }

   public final int getSessionBookingId() {
      return this.sessionBookingId;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public boolean equals(Object other) {
      // Two sessions are equal only when booking id, event id and timestamp all match.
      if (this == other) {
         return true;
      } else if (!(other instanceof CalendarSession)) {
         return false;
      } else {
         CalendarSession session = (CalendarSession)other;
         if (this.sessionBookingId != session.sessionBookingId) {
            return false;
         } else if (this.calendarEventId != session.calendarEventId) {
            return false;
         } else {
            return this.timestamp == session.timestamp;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: booking 1, event 2, timestamp 3 gives (1*31 + 2)*31 + 3 = 1026.
      return (this.sessionBookingId * 31 + Long.hashCode(this.calendarEventId)) * 31 + Long.hashCode(this.timestamp);
   }

   @Override
   public String toString() {
      return "CalendarSession(sessionBookingId=" + this.sessionBookingId + ", calendarEventId=" + this.calendarEventId + ", timestamp=" + this.timestamp + ")";
   }
}
