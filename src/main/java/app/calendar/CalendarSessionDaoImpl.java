/*
 * Room implementation of CalendarSessionDao. Each write runs in its own transaction after checking
 * that no suspending transaction is active. The two deletes reuse shared compiled statements,
 * which are acquired per call and released in finally. The two queries return LiveData from the
 * invalidation tracker, which reruns the query whenever the calendarsession table changes. Table
 * names differ only in case, which SQLite treats as the same table.
 */
package app.calendar;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalendarSessionDaoImpl implements CalendarSessionDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter insertionAdapter;
   private final SharedSQLiteStatement deleteBySessionBookingIdStatement;
   private final SharedSQLiteStatement deleteOlderThanStatement;

   public CalendarSessionDaoImpl(RoomDatabase db) {
      this.database = db;
      this.insertionAdapter = new EntityInsertionAdapter(db) {
         @Override
         public String createQuery() {
            // INSERT OR IGNORE means a row that breaks a uniqueness constraint is skipped without
            // error, and the existing row stays as it was.
            return "INSERT OR IGNORE INTO `CalendarSession` (`sessionBookingId`,`calendarEventId`,`timestamp`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Object value) {
            this.bindEntity(stmt, (CalendarSession)value);
         }

         public void bindEntity(SupportSQLiteStatement statement, CalendarSession entity) {
            // The bind indexes 1 to 3 must follow the column order in the INSERT text above.
            statement.bindLong(1, (long)entity.getSessionBookingId());
            statement.bindLong(2, entity.getCalendarEventId());
            statement.bindLong(3, entity.getTimestamp());
         }
      };
      this.deleteBySessionBookingIdStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            return "DELETE FROM calendarsession WHERE sessionBookingId = ?";
         }
      };
      this.deleteOlderThanStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            return "DELETE FROM calendarsession WHERE timestamp < ?";
         }
      };
   }

   /**
    * Returns the shared immutable empty list, so callers cannot add to it.
    */
   public static List getEmptyList() {
      return Collections.emptyList();
   }

   @Override
   public LiveData observeFirstSession() {
      // There is no ORDER BY, so when several rows exist, SQLite picks which one is returned.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calendarsession LIMIT 1", 0);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"calendarsession"}, false, new Callable() {
         @Override
         public CalendarSession call() {
            // Stays null when the table is empty, so observers receive null rather than a session.
            CalendarSession result = null;
            Cursor _cursor = DBUtil.query(CalendarSessionDaoImpl.this.database, _statement, false, null);

            try {
               // Column indexes are looked up by name and throw if the table lacks a column.
               int _cursorIndexOfSessionBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionBookingId");
               int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               if (_cursor.moveToFirst()) {
                  int sessionBookingId = _cursor.getInt(_cursorIndexOfSessionBookingId);
                  long calendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
                  long timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  result = new CalendarSession(sessionBookingId, calendarEventId, timestamp);
               }
            } finally {
               // The cursor is closed on every path, including when a column lookup throws.
               _cursor.close();
            }

            return result;
         }

         @Override
         protected void finalize() {
            // The query object is released only when this callable is finalized, because the
            // LiveData may rerun it many times.
            _statement.release();
         }
      });
   }

   @Override
   public void deleteOlderThan(long timestamp) {
      // Throws if called from inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteOlderThanStatement.acquire();
      // The comparison is strict: deleteOlderThan(1000) removes a row at 999 but keeps one at
      // 1000.
      _stmt.bindLong(1, timestamp);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // The statement goes back to the shared pool even when the delete throws, so the next
         // call can acquire it.
         this.deleteOlderThanStatement.release(_stmt);
      }

   }

   @Override
   public void deleteBySessionBookingId(int sessionBookingId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteBySessionBookingIdStatement.acquire();
      _stmt.bindLong(1, (long)sessionBookingId);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteBySessionBookingIdStatement.release(_stmt);
      }

   }

   @Override
   public LiveData observeSessionsForBooking(int sessionBookingId) {
      // The IS comparison matches rows whose sessionBookingId equals the bound value.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calendarsession WHERE sessionBookingId is ?", 1);
      _statement.bindLong(1, (long)sessionBookingId);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"calendarsession"}, false, new Callable() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(CalendarSessionDaoImpl.this.database, _statement, false, null);

            List _result;
            try {
               int _cursorIndexOfSessionBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionBookingId");
               int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               // The list is presized to the row count. With no matching rows, observers get an
               // empty list, not null.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int bookingId = _cursor.getInt(_cursorIndexOfSessionBookingId);
                  long calendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
                  long timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  _result.add(new CalendarSession(bookingId, calendarEventId, timestamp));
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public void insert(CalendarSession event) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // Runs inside a transaction, so a failed insert rolls back and the exception propagates
         // after endTransaction.
         this.insertionAdapter.insert(event);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
