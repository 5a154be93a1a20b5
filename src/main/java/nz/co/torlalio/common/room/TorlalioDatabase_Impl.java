/*
 * Implements the Room database around a single CalendarSession table keyed by session booking id,
 * with a calendar event id and a timestamp. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops and validates that table and passes lifecycle events on to any callbacks
 * registered on the builder. The identity hash written into room_master_table is the same string
 * handed to RoomOpenHelper, which compares them when the file is opened. The invalidation tracker
 * watches the same table so that observed queries rerun after writes, and the DAO is built lazily
 * and shared per database instance.
 */
package nz.co.torlalio.common.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.calendar.CalendarSessionDao;
import app.calendar.CalendarSessionDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TorlalioDatabase_Impl extends TorlalioDatabase {
  // Volatile so that the unlocked null check in calendarSessionDao sees an instance fully
  // published by another thread.
  private volatile CalendarSessionDao _calendarSessionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version RoomOpenHelper compares with the stored database version to
    // choose between creating, migrating or simply opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only sessionBookingId forms the primary key, so each booking has at most one row, and
        // all three columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarSession` (`sessionBookingId` INTEGER NOT NULL, `calendarEventId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`sessionBookingId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one identity row, however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5b7cd122aaa904093f81a9b8977cf43')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CalendarSession`");
        // mCallbacks is null when the builder registered no callbacks. Callbacks hear
        // onDestructiveMigration only after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored before the invalidation tracker and the callbacks run, so
        // both can use the open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCalendarSession = new HashMap<String, TableInfo.Column>(3);
        // Arguments are name, SQL type, notNull, primary-key position (1 for the only key column,
        // 0 for the others), default value and creation source.
        _columnsCalendarSession.put("sessionBookingId", new TableInfo.Column("sessionBookingId", "INTEGER", true, 1, null, 1));
        _columnsCalendarSession.put("calendarEventId", new TableInfo.Column("calendarEventId", "INTEGER", true, 0, null, 1));
        _columnsCalendarSession.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarSession = new TableInfo("CalendarSession", _columnsCalendarSession, _foreignKeysCalendarSession, _indicesCalendarSession);
        // TableInfo.read inspects the live table. Any difference in columns, foreign keys or
        // indices fails validation, and the message carries both the expected and the found
        // descriptions.
        final TableInfo _existingCalendarSession = TableInfo.read(_db, "CalendarSession");
        if (! _infoCalendarSession.equals(_existingCalendarSession)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarSession(nz.co.torlalio.schedule.room.CalendarSession).\n"
                  + " Expected:\n" + _infoCalendarSession + "\n"
                  + " Found:\n" + _existingCalendarSession);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5b7cd122aaa904093f81a9b8977cf43", "4fafba7949a9b959d5c00ecca77a0b84");
    // The open callback is wrapped in a helper made by the factory and database name that the
    // builder supplied in configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only CalendarSession is observed. There are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CalendarSession");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the DAO class with whatever converter list CalendarSessionDaoImpl.getEmptyList
    // returns.
    _typeConvertersMap.put(CalendarSessionDao.class, CalendarSessionDaoImpl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, because the delete, checkpoint and VACUUM
    // below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so it is applied in full or not at all.
      _db.execSQL("DELETE FROM `CalendarSession`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally even when the delete failed. A FULL checkpoint moves
      // write-ahead-log pages into the main file, and VACUUM is skipped while an outer transaction
      // is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CalendarSessionDao calendarSessionDao() {
    // Double-checked locking means only the first callers synchronize, and every later call
    // returns the one shared instance.
    if (_calendarSessionDao != null) {
      return _calendarSessionDao;
    } else {
      synchronized(this) {
        if(_calendarSessionDao == null) {
          _calendarSessionDao = new CalendarSessionDaoImpl(this);
        }
        return _calendarSessionDao;
      }
    }
  }
}
