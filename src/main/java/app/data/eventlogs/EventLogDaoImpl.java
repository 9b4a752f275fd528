/*
 * Stores and reads rows of the event_log table through Room, turning each EventLogEntity into 24
 * bound column values on write and rebuilding it column by column on read. The constructor builds
 * three statement adapters that share one RoomDatabase and the converter instances held in fields.
 * insert, insertOrReplace and deleteAll run those adapters inside a write transaction handed to
 * CoroutinesRoom.execute, while findById, findLogsByHardware and findLogsSince bind their
 * arguments first and then map cursor rows back into entities. observeCount instead returns a Flow
 * whose count query is rerun whenever Room reports a change to event_log. The column list in each
 * INSERT text and the numeric bind indexes must stay in step, and so must the read order and the
 * EventLogEntity constructor arguments.
 */
package app.data.eventlogs;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.ixnovik.ixnovik.common.DeviceKind;
import co.ixnovik.ixnovik.data.entity.StatusCode;
import co.ixnovik.ixnovik.data.local.DateConverter;
import co.ixnovik.ixnovik.data.local.EventTriggerConverter;
import co.ixnovik.ixnovik.data.local.LongListConverter;
import co.ixnovik.ixnovik.data.local.NestedByteListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements EventLogDao for Kotlin callers: each method that takes a Continuation is a Kotlin
 * suspend function seen from Java, so it returns Object and delivers its real result through the
 * continuation.
 */
public final class EventLogDaoImpl implements EventLogDao {
   /**
    * Shared database handle; every adapter is created against it, and every transaction and query
    * in this class runs through it.
    */
   private final RoomDatabase __db;

   /**
    * Adapter used only by insertOrReplace; its INSERT OR REPLACE text means a row that collides on
    * a unique key such as id is removed and written again instead of failing.
    */
   private final EntityInsertionAdapter<EventLogEntity> __insertionAdapterOfEventLogEntity;

   /**
    * Adapter used only by insert; its INSERT OR ABORT text makes a key conflict throw out of
    * insertAndReturnId, so setTransactionSuccessful is skipped and the transaction is rolled back.
    */
   private final EntityInsertionAdapter<EventLogEntity> __insertionAdapterOfEventLogEntity_1;

   /**
    * Adapter used only by deleteAll; it binds nothing but the entity's id, so every other field of
    * the passed entities is ignored.
    */
   private final EntityDeletionOrUpdateAdapter<EventLogEntity> __deletionAdapterOfEventLogEntity;

   /**
    * One converter instance serves all three date columns (created_at, timestamp, local_timestamp)
    * on both the write and the read paths, so stored numbers and rebuilt Dates always go through
    * the same mapping.
    */
   private final DateConverter __dateConverter = new DateConverter();

   /**
    * Turns the status code list into the single text column status_codes and back again on every
    * read.
    */
   private final StatusCodeConverter __statusCodeConverter = new StatusCodeConverter();

   /**
    * Shared by the start-time and stop-time columns; both lists are flattened into text with the
    * same format, so either column can be read back by the same call.
    */
   private final LongListConverter __longListConverter = new LongListConverter();

   /**
    * Flattens the nested byte lists of hardware_responses into text for storage and parses them
    * back on read.
    */
   private final NestedByteListConverter __byteListListConverter = new NestedByteListConverter();

   /**
    * Builds the three adapters once; each anonymous subclass supplies its SQL text through
    * createQuery and fills the 1-based placeholders of that SQL from an entity in bind.
    */
   public EventLogDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfEventLogEntity = new EntityInsertionAdapter<EventLogEntity>(__db) {
         @Override
         public String createQuery() {
            // The 24 columns are listed in the order the placeholders are filled, so placeholder n
            // always takes the column in position n; for example `status` is seventh and is bound
            // with index 7 below.
            return "INSERT OR REPLACE INTO `event_log` (`id`,`created_at`,`user_id`,`event_id`,`timestamp`,`access_key_id`,`status`,`os_version`,`app_version`,`execution_time`,`status_codes`,`trigger`,`hardware_id`,`access_id`,`domain_id`,`device_model`,`device_manufacturer`,`terminal_activation_start_times`,`terminal_activation_stop_times`,`hardware_responses`,`activity`,`is_post_activity`,`local_timestamp`,`is_headset_connected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement __stmt, EventLogEntity value) {
            // A null id is written as SQL NULL; calling intValue on it would throw
            // NullPointerException instead.
            if (value.getLogId() == null) {
               __stmt.bindNull(1);
            } else {
               // The Integer id is widened to long because SupportSQLiteStatement only offers
               // bindLong for integer values.
               __stmt.bindLong(1, value.getLogId().intValue());
            }

            Long _tmp;
            // Dates are first turned into a nullable Long by the shared converter; a null result
            // is bound as NULL, so bindLong never receives a null.
            _tmp = __dateConverter.dateToTimestamp(value.getCreatedAt());
            if (_tmp == null) {
               __stmt.bindNull(2);
            } else {
               __stmt.bindLong(2, _tmp);
            }

            // Every nullable String field follows the same pattern: NULL is bound explicitly,
            // because bindString needs a non-null argument.
            if (value.getUserId() == null) {
               __stmt.bindNull(3);
            } else {
               __stmt.bindString(3, value.getUserId());
            }

            if (value.getEventId() == null) {
               __stmt.bindNull(4);
            } else {
               __stmt.bindString(4, value.getEventId());
            }

            Long _tmp_1;
            _tmp_1 = __dateConverter.dateToTimestamp(value.getTimestamp());
            if (_tmp_1 == null) {
               __stmt.bindNull(5);
            } else {
               __stmt.bindLong(5, _tmp_1);
            }

            if (value.getAccessKeyId() == null) {
               __stmt.bindNull(6);
            } else {
               __stmt.bindString(6, value.getAccessKeyId());
            }

            final int _tmp_2;
            // SQLite has no boolean type, so status is stored as 1 or 0; the read paths treat any
            // nonzero value as true.
            _tmp_2 = value.getStatus() ? 1 : 0;
            __stmt.bindLong(7, _tmp_2);
            if (value.getOsVersion() == null) {
               __stmt.bindNull(8);
            } else {
               __stmt.bindString(8, value.getOsVersion());
            }

            if (value.getAppVersion() == null) {
               __stmt.bindNull(9);
            } else {
               __stmt.bindString(9, value.getAppVersion());
            }

            // executionTime is a primitive long, so it is bound without a null check.
            __stmt.bindLong(10, value.getExecutionTime());
            final String _tmp_3;
            // The status code list is serialized into one text value; a null from the converter
            // becomes NULL in column 11.
            _tmp_3 = __statusCodeConverter.statusCodesToString(value.getStatusCodes());
            if (_tmp_3 == null) {
               __stmt.bindNull(11);
            } else {
               __stmt.bindString(11, _tmp_3);
            }

            final String _tmp_4;
            // The trigger converter is called statically on its class, unlike the date, status
            // code, list and byte converters, which are instance fields.
            _tmp_4 = EventTriggerConverter.triggerToString(value.getTrigger());
            if (_tmp_4 == null) {
               __stmt.bindNull(12);
            } else {
               __stmt.bindString(12, _tmp_4);
            }

            if (value.getHardwareId() == null) {
               __stmt.bindNull(13);
            } else {
               __stmt.bindString(13, value.getHardwareId());
            }

            if (value.getAccessId() == null) {
               __stmt.bindNull(14);
            } else {
               __stmt.bindString(14, value.getAccessId());
            }

            if (value.getDomainId() == null) {
               __stmt.bindNull(15);
            } else {
               __stmt.bindString(15, value.getDomainId());
            }

            if (value.getDeviceModel() == null) {
               __stmt.bindNull(16);
            } else {
               __stmt.bindString(16, value.getDeviceModel());
            }

            if (value.getDeviceManufacturer() == null) {
               __stmt.bindNull(17);
            } else {
               __stmt.bindString(17, value.getDeviceManufacturer());
            }

            final String _tmp_5;
            // Start times (column 18) and stop times (column 19) go through the same converter, so
            // their text layout is identical.
            _tmp_5 = __longListConverter.longListToString(value.getTerminalActivationStartTimes());
            if (_tmp_5 == null) {
               __stmt.bindNull(18);
            } else {
               __stmt.bindString(18, _tmp_5);
            }

            final String _tmp_6;
            _tmp_6 = __longListConverter.longListToString(value.getTerminalActivationStopTimes());
            if (_tmp_6 == null) {
               __stmt.bindNull(19);
            } else {
               __stmt.bindString(19, _tmp_6);
            }

            final String _tmp_7;
            // Hardware responses are flattened into the text of column 20.
            _tmp_7 = __byteListListConverter.byteListsToString(value.getHardwareResponses());
            if (_tmp_7 == null) {
               __stmt.bindNull(20);
            } else {
               __stmt.bindString(20, _tmp_7);
            }

            final String _tmp_8;
            // Activity2.toName supplies the text for column 21; findLogsByHardware binds its
            // activity argument through the same call, so the stored text and the queried text
            // match.
            _tmp_8 = Activity2.toName(value.getActivity());
            if (_tmp_8 == null) {
               __stmt.bindNull(21);
            } else {
               __stmt.bindString(21, _tmp_8);
            }

            final int _tmp_9;
            // is_post_activity is stored as 1 or 0; observeCount and findLogsSince filter on this
            // column being nonzero.
            _tmp_9 = value.isPostActivity() ? 1 : 0;
            __stmt.bindLong(22, _tmp_9);
            Long _tmp_10;
            // local_timestamp uses the same nullable Long mapping as the other two date columns.
            _tmp_10 = __dateConverter.dateToTimestamp(value.getLocalTimestamp());
            if (_tmp_10 == null) {
               __stmt.bindNull(23);
            } else {
               __stmt.bindLong(23, _tmp_10);
            }

            final int _tmp_11;
            // Column 24 is the last placeholder; adding a column means extending the column list,
            // the placeholder list and this sequence of indexes together.
            _tmp_11 = value.isHeadsetConnected() ? 1 : 0;
            __stmt.bindLong(24, _tmp_11);
         }
      };
      // Binds exactly as the REPLACE adapter above; only the conflict clause in createQuery
      // differs, so a change to one bind method has to be made in both.
      this.__insertionAdapterOfEventLogEntity_1 = new EntityInsertionAdapter<EventLogEntity>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT stops this single statement on a conflict and reports it as an exception
            // instead of replacing the existing row.
            return "INSERT OR ABORT INTO `event_log` (`id`,`created_at`,`user_id`,`event_id`,`timestamp`,`access_key_id`,`status`,`os_version`,`app_version`,`execution_time`,`status_codes`,`trigger`,`hardware_id`,`access_id`,`domain_id`,`device_model`,`device_manufacturer`,`terminal_activation_start_times`,`terminal_activation_stop_times`,`hardware_responses`,`activity`,`is_post_activity`,`local_timestamp`,`is_headset_connected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement __stmt, EventLogEntity value) {
            // Same null handling for id as in the first adapter: SQL NULL when absent, widened
            // long otherwise.
            if (value.getLogId() == null) {
               __stmt.bindNull(1);
            } else {
               __stmt.bindLong(1, value.getLogId().intValue());
            }

            Long _tmp;
            _tmp = __dateConverter.dateToTimestamp(value.getCreatedAt());
            if (_tmp == null) {
               __stmt.bindNull(2);
            } else {
               __stmt.bindLong(2, _tmp);
            }

            if (value.getUserId() == null) {
               __stmt.bindNull(3);
            } else {
               __stmt.bindString(3, value.getUserId());
            }

            if (value.getEventId() == null) {
               __stmt.bindNull(4);
            } else {
               __stmt.bindString(4, value.getEventId());
            }

            Long _tmp_1;
            _tmp_1 = __dateConverter.dateToTimestamp(value.getTimestamp());
            if (_tmp_1 == null) {
               __stmt.bindNull(5);
            } else {
               __stmt.bindLong(5, _tmp_1);
            }

            if (value.getAccessKeyId() == null) {
               __stmt.bindNull(6);
            } else {
               __stmt.bindString(6, value.getAccessKeyId());
            }

            final int _tmp_2;
            // status is again stored as 1 or 0, matching the read path's nonzero test.
            _tmp_2 = value.getStatus() ? 1 : 0;
            __stmt.bindLong(7, _tmp_2);
            if (value.getOsVersion() == null) {
               __stmt.bindNull(8);
            } else {
               __stmt.bindString(8, value.getOsVersion());
            }

            if (value.getAppVersion() == null) {
               __stmt.bindNull(9);
            } else {
               __stmt.bindString(9, value.getAppVersion());
            }

            // As in the first adapter, the primitive executionTime needs no null branch.
            __stmt.bindLong(10, value.getExecutionTime());
            final String _tmp_3;
            _tmp_3 = __statusCodeConverter.statusCodesToString(value.getStatusCodes());
            if (_tmp_3 == null) {
               __stmt.bindNull(11);
            } else {
               __stmt.bindString(11, _tmp_3);
            }

            final String _tmp_4;
            _tmp_4 = EventTriggerConverter.triggerToString(value.getTrigger());
            if (_tmp_4 == null) {
               __stmt.bindNull(12);
            } else {
               __stmt.bindString(12, _tmp_4);
            }

            if (value.getHardwareId() == null) {
               __stmt.bindNull(13);
            } else {
               __stmt.bindString(13, value.getHardwareId());
            }

            if (value.getAccessId() == null) {
               __stmt.bindNull(14);
            } else {
               __stmt.bindString(14, value.getAccessId());
            }

            if (value.getDomainId() == null) {
               __stmt.bindNull(15);
            } else {
               __stmt.bindString(15, value.getDomainId());
            }

            if (value.getDeviceModel() == null) {
               __stmt.bindNull(16);
            } else {
               __stmt.bindString(16, value.getDeviceModel());
            }

            if (value.getDeviceManufacturer() == null) {
               __stmt.bindNull(17);
            } else {
               __stmt.bindString(17, value.getDeviceManufacturer());
            }

            final String _tmp_5;
            _tmp_5 = __longListConverter.longListToString(value.getTerminalActivationStartTimes());
            if (_tmp_5 == null) {
               __stmt.bindNull(18);
            } else {
               __stmt.bindString(18, _tmp_5);
            }

            final String _tmp_6;
            _tmp_6 = __longListConverter.longListToString(value.getTerminalActivationStopTimes());
            if (_tmp_6 == null) {
               __stmt.bindNull(19);
            } else {
               __stmt.bindString(19, _tmp_6);
            }

            final String _tmp_7;
            _tmp_7 = __byteListListConverter.byteListsToString(value.getHardwareResponses());
            if (_tmp_7 == null) {
               __stmt.bindNull(20);
            } else {
               __stmt.bindString(20, _tmp_7);
            }

            final String _tmp_8;
            // Activity text comes from the same Activity2.toName call as in the first adapter,
            // which keeps both insert paths comparable with the query in findLogsByHardware.
            _tmp_8 = Activity2.toName(value.getActivity());
            if (_tmp_8 == null) {
               __stmt.bindNull(21);
            } else {
               __stmt.bindString(21, _tmp_8);
            }

            final int _tmp_9;
            _tmp_9 = value.isPostActivity() ? 1 : 0;
            __stmt.bindLong(22, _tmp_9);
            Long _tmp_10;
            _tmp_10 = __dateConverter.dateToTimestamp(value.getLocalTimestamp());
            if (_tmp_10 == null) {
               __stmt.bindNull(23);
            } else {
               __stmt.bindLong(23, _tmp_10);
            }

            final int _tmp_11;
            _tmp_11 = value.isHeadsetConnected() ? 1 : 0;
            // Headset state closes the 24 placeholders just like the first adapter.
            __stmt.bindLong(24, _tmp_11);
         }
      };
      // handleMultiple on this adapter runs its DELETE once for each entity passed to deleteAll.
      this.__deletionAdapterOfEventLogEntity = new EntityDeletionOrUpdateAdapter<EventLogEntity>(__db) {
         @Override
         public String createQuery() {
            // Rows are matched on id alone; an entity whose id matches no row deletes nothing and
            // raises no error.
            return "DELETE FROM `event_log` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement __stmt, EventLogEntity value) {
            // A null id binds NULL, and `id = NULL` is never true in SQL, so an entity without an
            // id deletes no row.
            if (value.getLogId() == null) {
               __stmt.bindNull(1);
            } else {
               __stmt.bindLong(1, value.getLogId().intValue());
            }
         }
      };
   }

   /**
    * Inserts one entity with the ABORT adapter and resumes the caller with the new row id.
    */
   @Override
   public Object insert(final EventLogEntity eventLog,
         final Continuation<? super Long> completion) {
      // The second argument true marks the work as a transaction, so CoroutinesRoom runs the
      // Callable off the caller's coroutine context on Room's executor and suspends until it
      // finishes.
      return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            // The transaction opens before the insert; setTransactionSuccessful is reached only
            // when the insert returns, and endTransaction in finally then commits, or rolls back
            // if an exception skipped that call.
            __db.beginTransaction();
            try {
               long _tmp;
               // insertAndReturnId yields the SQLite rowid of the inserted row; a conflict throws
               // here because of OR ABORT.
               _tmp = __insertionAdapterOfEventLogEntity_1.insertAndReturnId(eventLog);
               __db.setTransactionSuccessful();
               return _tmp;
            } finally {
               __db.endTransaction();
            }
         }
      }, completion);
   }

   /**
    * Inserts or overwrites one entity with the REPLACE adapter and resumes the caller with the
    * rowid of the row that was written.
    */
   @Override
   public Object insertOrReplace(final EventLogEntity eventLog,
         final Continuation<? super Long> completion) {
      // Same transactional execution as insert; only the adapter differs.
      return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            __db.beginTransaction();
            try {
               long _tmp;
               // When the id already exists, the old row is replaced and the returned id is the
               // rowid of the row now holding the data.
               _tmp = __insertionAdapterOfEventLogEntity.insertAndReturnId(eventLog);
               __db.setTransactionSuccessful();
               return _tmp;
            } finally {
               __db.endTransaction();
            }
         }
      }, completion);
   }

   // Deletes the given entries by id.
   @Override
   public Object deleteAll(final List<EventLogEntity> logs, final Continuation<? super Unit> completion) {
      // All deletes share one transaction, so they either all commit or, when any of them throws,
      // all roll back.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // An empty list issues no statements and the transaction commits with nothing
               // changed.
               __deletionAdapterOfEventLogEntity.handleMultiple(logs);
               __db.setTransactionSuccessful();
               // The Kotlin return type is Unit, so its singleton stands in as the Callable's
               // result.
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, completion);
   }

   /**
    * Looks up one row by id and resumes with the rebuilt entity, or with null when no row matches.
    */
   @Override
   public Object findById(final long logId, final Continuation<? super EventLogEntity> completion) {
      // The query object is taken from Room's pool with room for one argument, bound here on the
      // calling thread, and returned to the pool in the finally block after the read.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_log WHERE id = ?", 1);
      int _argIndex = 1;
      // logId fills the single placeholder, which is index 1 because SQLite placeholders are
      // 1-based.
      _statement.bindLong(_argIndex, logId);
      // false means no transaction is opened; the single SELECT runs on Room's executor.
      return CoroutinesRoom.execute(__db, false, new Callable<EventLogEntity>() {
         @Override
         public EventLogEntity call() throws Exception {
            // The statement runs without copying the cursor and without a cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Columns are found by name, so the order SELECT * returns them in does not matter;
               // a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
               final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
               final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               final int _cursorIndexOfAccessKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_key_id");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
               final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
               final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
               final int _cursorIndexOfStatusCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "status_codes");
               final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
               final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
               final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
               final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
               final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
               final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
               final int _cursorIndexOfTerminalActivationStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_start_times");
               final int _cursorIndexOfTerminalActivationStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_stop_times");
               final int _cursorIndexOfHardwareResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_responses");
               final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
               final int _cursorIndexOfIsPostActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_post_activity");
               final int _cursorIndexOfLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "local_timestamp");
               final int _cursorIndexOfIsHeadsetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_headset_connected");
               final EventLogEntity _result;
               // Only the first row is used; when the cursor is empty the method resumes with
               // null.
               if(_cursor.moveToFirst()) {
                  final Integer _tmpLogId;
                  // isNull is checked before getInt so a NULL id stays null in the Integer instead
                  // of becoming 0.
                  if (_cursor.isNull(_cursorIndexOfLogId)) {
                    _tmpLogId = null;
                  } else {
                    _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
                  }
                  final Date _tmpCreatedAt;
                  final Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                  // The converter receives null when the column is NULL, mirroring how a null from
                  // dateToTimestamp was written as NULL.
                  _tmpCreatedAt = __dateConverter.timestampToDate(_tmp);
                  final String _tmpUserId;
                  // Strings are read without an isNull check; whatever getString yields for the
                  // column is passed straight into the entity.
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  final String _tmpEventId;
                  _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                  final Date _tmpTimestamp;
                  final Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                  }
                  _tmpTimestamp = __dateConverter.timestampToDate(_tmp_1);
                  final String _tmpAccessKeyId;
                  _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
                  final boolean _tmpStatus;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                  // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
                  _tmpStatus = _tmp_2 != 0;
                  final String _tmpOsVersion;
                  _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                  final String _tmpAppVersion;
                  _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                  final long _tmpExecutionTime;
                  // execution_time is read as a primitive long, matching the unconditional
                  // bindLong on write.
                  _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
                  final ArrayList<StatusCode> _tmpStatusCodes;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfStatusCodes);
                  // The raw text, possibly null, is handed to the converter, which is left to
                  // decide what a missing value becomes.
                  _tmpStatusCodes = __statusCodeConverter.stringToStatusCodes(_tmp_3);
                  final DeviceKind _tmpTrigger;
                  // Text in the trigger column is turned back into a DeviceKind by the static
                  // converter, the reverse of triggerToString on write.
                  _tmpTrigger = EventTriggerConverter.stringToTrigger(_cursor.getString(_cursorIndexOfTrigger));
                  final String _tmpHardwareId;
                  _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                  final String _tmpAccessId;
                  _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
                  final String _tmpDomainId;
                  _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                  final String _tmpDeviceModel;
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                  final String _tmpDeviceManufacturer;
                  _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                  final List<Long> _tmpTerminalActivationStartTimes;
                  final String _tmp_5;
                  _tmp_5 = _cursor.getString(_cursorIndexOfTerminalActivationStartTimes);
                  // The start and stop columns are parsed by the same converter that wrote them.
                  _tmpTerminalActivationStartTimes = __longListConverter.stringToLongList(_tmp_5);
                  final List<Long> _tmpTerminalActivationStopTimes;
                  final String _tmp_6;
                  _tmp_6 = _cursor.getString(_cursorIndexOfTerminalActivationStopTimes);
                  _tmpTerminalActivationStopTimes = __longListConverter.stringToLongList(_tmp_6);
                  final List<List<Byte>> _tmpHardwareResponses;
                  final String _tmp_7;
                  _tmp_7 = _cursor.getString(_cursorIndexOfHardwareResponses);
                  // The stored text is parsed back into nested byte lists with the converter that
                  // flattened them.
                  _tmpHardwareResponses = __byteListListConverter.stringToByteLists(_tmp_7);
                  final Activity2 _tmpActivity;
                  final String _tmp_8;
                  _tmp_8 = _cursor.getString(_cursorIndexOfActivity);
                  // Activity text is mapped back through Activity2.fromName, the reverse of toName
                  // on write.
                  _tmpActivity = Activity2.fromName(_tmp_8);
                  final boolean _tmpIsPostActivity;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsPostActivity);
                  _tmpIsPostActivity = _tmp_9 != 0;
                  final Date _tmpLocalTimestamp;
                  final Long _tmp_10;
                  if (_cursor.isNull(_cursorIndexOfLocalTimestamp)) {
                    _tmp_10 = null;
                  } else {
                    _tmp_10 = _cursor.getLong(_cursorIndexOfLocalTimestamp);
                  }
                  // local_timestamp follows the same NULL-to-null path as the other two date
                  // columns.
                  _tmpLocalTimestamp = __dateConverter.timestampToDate(_tmp_10);
                  final boolean _tmpIsHeadsetConnected;
                  final int _tmp_11;
                  _tmp_11 = _cursor.getInt(_cursorIndexOfIsHeadsetConnected);
                  _tmpIsHeadsetConnected = _tmp_11 != 0;
                  // Arguments are passed in the constructor's order, which matches the column
                  // order used for binding; a new column needs a new argument in the same position
                  // in all three read methods.
                  _result = new EventLogEntity(_tmpLogId,_tmpCreatedAt,_tmpUserId,_tmpEventId,_tmpTimestamp,_tmpAccessKeyId,_tmpStatus,_tmpOsVersion,_tmpAppVersion,_tmpExecutionTime,_tmpStatusCodes,_tmpTrigger,_tmpHardwareId,_tmpAccessId,_tmpDomainId,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpTerminalActivationStartTimes,_tmpTerminalActivationStopTimes,_tmpHardwareResponses,_tmpActivity,_tmpIsPostActivity,_tmpLocalTimestamp,_tmpIsHeadsetConnected);
                } else {
                  _result = null;
                }
                return _result;
            } finally {
               // Closing the cursor and releasing the pooled statement in finally makes both
               // happen even when a conversion throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, completion);
   }

   /**
    * Returns a Flow of the number of post-activity rows that emits again after each change to
    * event_log.
    */
   @Override
   public Flow<Integer> observeCount() {
      // count(id) counts rows whose is_post_activity value is nonzero and whose id is not NULL;
      // for example three flagged rows and one unflagged row give 3.
      final String _sql = "\n" 
              + "        SELECT count(id)\n" 
              + "        FROM event_log\n" 
              + "        WHERE is_post_activity\n" 
              + "    ";
      // This statement has no arguments and is reused on every rerun of the query, so it is not
      // released after each read.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Listing event_log registers the Flow with Room's invalidation tracking, so the Callable
      // runs on collection and again after each committed write to that table.
      return CoroutinesRoom.createFlow(__db, false, new String[]{"event_log"}, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final Integer _result;
               // An aggregate without GROUP BY yields one row, so the first row holds the count,
               // for example 0 for an empty table.
               if(_cursor.moveToFirst()) {
                  final Integer _tmp;
                  // The nullable read lets the Flow carry null when the column is NULL; a count
                  // itself is always a number.
                  if (_cursor.isNull(0)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getInt(0);
                  }
                  _result = _tmp;
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // Only the cursor is closed here; the statement stays open for the next emission.
               _cursor.close();
            }
         }

         // The statement goes back to the pool when this Callable is finalized by the garbage
         // collector, since the Flow may rerun it any number of times before that.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Returns every row whose activity and hardware_id both equal the given values, as a list that
    * is empty when nothing matches.
    */
   @Override
   public Object findLogsByHardware(final String hardwareId, final Activity2 activity,
         final Continuation<? super List<EventLogEntity>> completion) {
      // In SQLite `==` is the same as `=`; if either argument is null, the comparison with NULL is
      // never true, so the list comes back empty.
      final String _sql = "\n" 
              + "        SELECT *\n" 
              + "        FROM event_log\n" 
              + "        WHERE\n" 
              + "            activity == ? AND\n" 
              + "            hardware_id == ?\n" 
              + "    ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      final String _tmp;
      // The activity is turned into text with the same call used by both insert adapters, so it
      // compares equal to the stored values.
      _tmp = app.data.eventlogs.Activity2.toName(activity);
      if (_tmp == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, _tmp);
      }
      // The second placeholder takes hardwareId, following the order in which the placeholders
      // appear in the SQL.
      _argIndex = 2;
      if (hardwareId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, hardwareId);
      }
      // A plain read with no transaction, run on Room's executor before the coroutine resumes.
      return CoroutinesRoom.execute(__db, false, new Callable<List<EventLogEntity>>() {
         @Override
         public List<EventLogEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Column indexes are resolved by name once per query and reused for every row in
               // the loop.
               final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
               final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               final int _cursorIndexOfAccessKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_key_id");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
               final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
               final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
               final int _cursorIndexOfStatusCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "status_codes");
               final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
               final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
               final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
               final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
               final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
               final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
               final int _cursorIndexOfTerminalActivationStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_start_times");
               final int _cursorIndexOfTerminalActivationStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_stop_times");
               final int _cursorIndexOfHardwareResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_responses");
               final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
               final int _cursorIndexOfIsPostActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_post_activity");
               final int _cursorIndexOfLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "local_timestamp");
               final int _cursorIndexOfIsHeadsetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_headset_connected");
               // The list is sized from the row count up front; an empty cursor gives an empty
               // list, never null.
               final List<EventLogEntity> _result = new ArrayList<EventLogEntity>(_cursor.getCount());
               // The cursor starts before the first row, so moveToNext visits every row, including
               // the first.
               while(_cursor.moveToNext()) {
                  final EventLogEntity _item;
                  final Integer _tmpLogId;
                  // A NULL id stays null instead of becoming 0.
                  if (_cursor.isNull(_cursorIndexOfLogId)) {
                    _tmpLogId = null;
                  } else {
                    _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
                  }
                  final Date _tmpCreatedAt;
                  final Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                  _tmpCreatedAt = __dateConverter.timestampToDate(_tmp);
                  final String _tmpUserId;
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  final String _tmpEventId;
                  _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                  final Date _tmpTimestamp;
                  final Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                  }
                  _tmpTimestamp = __dateConverter.timestampToDate(_tmp_1);
                  final String _tmpAccessKeyId;
                  _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
                  final boolean _tmpStatus;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                  _tmpStatus = _tmp_2 != 0;
                  final String _tmpOsVersion;
                  _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                  final String _tmpAppVersion;
                  _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                  final long _tmpExecutionTime;
                  _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
                  final ArrayList<StatusCode> _tmpStatusCodes;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfStatusCodes);
                  _tmpStatusCodes = __statusCodeConverter.stringToStatusCodes(_tmp_3);
                  final DeviceKind _tmpTrigger;
                  _tmpTrigger = EventTriggerConverter.stringToTrigger(_cursor.getString(_cursorIndexOfTrigger));
                  final String _tmpHardwareId;
                  _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                  final String _tmpAccessId;
                  _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
                  final String _tmpDomainId;
                  _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                  final String _tmpDeviceModel;
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                  final String _tmpDeviceManufacturer;
                  _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                  final List<Long> _tmpTerminalActivationStartTimes;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfTerminalActivationStartTimes);
                  _tmpTerminalActivationStartTimes = __longListConverter.stringToLongList(_tmp_4);
                  final List<Long> _tmpTerminalActivationStopTimes;
                  final String _tmp_5;
                  _tmp_5 = _cursor.getString(_cursorIndexOfTerminalActivationStopTimes);
                  _tmpTerminalActivationStopTimes = __longListConverter.stringToLongList(_tmp_5);
                  final List<List<Byte>> _tmpHardwareResponses;
                  final String _tmp_6;
                  _tmp_6 = _cursor.getString(_cursorIndexOfHardwareResponses);
                  _tmpHardwareResponses = __byteListListConverter.stringToByteLists(_tmp_6);
                  final Activity2 _tmpActivity;
                  final String _tmp_7;
                  _tmp_7 = _cursor.getString(_cursorIndexOfActivity);
                  // Activity text is turned back into an Activity2 by fromName, matching how the
                  // query argument was written.
                  _tmpActivity = Activity2.fromName(_tmp_7);
                  final boolean _tmpIsPostActivity;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfIsPostActivity);
                  _tmpIsPostActivity = _tmp_8 != 0;
                  final Date _tmpLocalTimestamp;
                  final Long _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfLocalTimestamp)) {
                    _tmp_9 = null;
                  } else {
                    _tmp_9 = _cursor.getLong(_cursorIndexOfLocalTimestamp);
                  }
                  _tmpLocalTimestamp = __dateConverter.timestampToDate(_tmp_9);
                  final boolean _tmpIsHeadsetConnected;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsHeadsetConnected);
                  _tmpIsHeadsetConnected = _tmp_10 != 0;
                  // Each row is rebuilt exactly as in findById, so all three read methods produce
                  // identical entities for the same row.
                  _item = new EventLogEntity(_tmpLogId,_tmpCreatedAt,_tmpUserId,_tmpEventId,_tmpTimestamp,_tmpAccessKeyId,_tmpStatus,_tmpOsVersion,_tmpAppVersion,_tmpExecutionTime,_tmpStatusCodes,_tmpTrigger,_tmpHardwareId,_tmpAccessId,_tmpDomainId,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpTerminalActivationStartTimes,_tmpTerminalActivationStopTimes,_tmpHardwareResponses,_tmpActivity,_tmpIsPostActivity,_tmpLocalTimestamp,_tmpIsHeadsetConnected);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Cursor and pooled statement are both freed in finally, whether or not conversion
               // succeeds.
               _cursor.close();
               _statement.release();
            }
         }
      }, completion);
   }

   /**
    * Returns up to logLimit rows that are either flagged post-activity or created before
    * createdBefore, newest created_at first.
    */
   @Override
   public Object findLogsSince(final int logLimit, final Date createdBefore,
         final Continuation<? super List<EventLogEntity>> completion) {
      // For example, with createdBefore converted to 1000 and rows (created 500, flag 0), (1500,
      // flag 1) and (2000, flag 0) with a limit of 5, the result is the 1500 row and then the 500
      // row; the 2000 row fails both tests.
      final String _sql = "\n" 
              + "        SELECT *\n" 
              + "        FROM event_log\n" 
              + "        WHERE is_post_activity OR created_at < ?\n" 
              + "        ORDER BY created_at DESC\n" 
              + "        LIMIT ?\n" 
              + "    ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      final Long _tmp;
      // A null createdBefore binds NULL, so `created_at < NULL` is never true and only
      // post-activity rows qualify.
      _tmp = __dateConverter.dateToTimestamp(createdBefore);
      if (_tmp == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      // LIMIT takes the bound value as is: 0 returns no rows, and a negative value puts no upper
      // bound on the row count in SQLite.
      _statement.bindLong(_argIndex, logLimit);
      // Executed without a transaction on Room's executor; the statement was fully bound before
      // this point.
      return CoroutinesRoom.execute(__db, false, new Callable<List<EventLogEntity>>() {
         @Override
         public List<EventLogEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
               final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               final int _cursorIndexOfAccessKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_key_id");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
               final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
               final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
               final int _cursorIndexOfStatusCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "status_codes");
               final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
               final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
               final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
               final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
               final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
               final int _cursorIndexOfDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "device_manufacturer");
               final int _cursorIndexOfTerminalActivationStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_start_times");
               final int _cursorIndexOfTerminalActivationStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_stop_times");
               final int _cursorIndexOfHardwareResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_responses");
               final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
               final int _cursorIndexOfIsPostActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_post_activity");
               final int _cursorIndexOfLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "local_timestamp");
               final int _cursorIndexOfIsHeadsetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_headset_connected");
               // Rows arrive in descending created_at order, and the list keeps that order because
               // items are appended as read.
               final List<EventLogEntity> _result = new ArrayList<EventLogEntity>(_cursor.getCount());
               // Every returned row is visited, at most logLimit of them.
               while(_cursor.moveToNext()) {
                  final EventLogEntity _item;
                  final Integer _tmpLogId;
                  if (_cursor.isNull(_cursorIndexOfLogId)) {
                    _tmpLogId = null;
                  } else {
                    _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
                  }
                  final Date _tmpCreatedAt;
                  final Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                  _tmpCreatedAt = __dateConverter.timestampToDate(_tmp);
                  final String _tmpUserId;
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  final String _tmpEventId;
                  _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                  final Date _tmpTimestamp;
                  final Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                  }
                  _tmpTimestamp = __dateConverter.timestampToDate(_tmp_1);
                  final String _tmpAccessKeyId;
                  _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
                  final boolean _tmpStatus;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                  _tmpStatus = _tmp_2 != 0;
                  final String _tmpOsVersion;
                  _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                  final String _tmpAppVersion;
                  _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                  final long _tmpExecutionTime;
                  _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
                  final ArrayList<StatusCode> _tmpStatusCodes;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfStatusCodes);
                  _tmpStatusCodes = __statusCodeConverter.stringToStatusCodes(_tmp_3);
                  final DeviceKind _tmpTrigger;
                  _tmpTrigger = EventTriggerConverter.stringToTrigger(_cursor.getString(_cursorIndexOfTrigger));
                  final String _tmpHardwareId;
                  _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                  final String _tmpAccessId;
                  _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
                  final String _tmpDomainId;
                  _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                  final String _tmpDeviceModel;
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                  final String _tmpDeviceManufacturer;
                  _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
                  final List<Long> _tmpTerminalActivationStartTimes;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfTerminalActivationStartTimes);
                  _tmpTerminalActivationStartTimes = __longListConverter.stringToLongList(_tmp_4);
                  final List<Long> _tmpTerminalActivationStopTimes;
                  final String _tmp_5;
                  _tmp_5 = _cursor.getString(_cursorIndexOfTerminalActivationStopTimes);
                  _tmpTerminalActivationStopTimes = __longListConverter.stringToLongList(_tmp_5);
                  final List<List<Byte>> _tmpHardwareResponses;
                  final String _tmp_6;
                  _tmp_6 = _cursor.getString(_cursorIndexOfHardwareResponses);
                  _tmpHardwareResponses = __byteListListConverter.stringToByteLists(_tmp_6);
                  final Activity2 _tmpActivity;
                  final String _tmp_7;
                  _tmp_7 = _cursor.getString(_cursorIndexOfActivity);
                  // Activity text goes back through the same fromName mapping used by the other
                  // two read methods.
                  _tmpActivity = Activity2.fromName(_tmp_7);
                  final boolean _tmpIsPostActivity;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfIsPostActivity);
                  _tmpIsPostActivity = _tmp_8 != 0;
                  final Date _tmpLocalTimestamp;
                  final Long _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfLocalTimestamp)) {
                    _tmp_9 = null;
                  } else {
                    _tmp_9 = _cursor.getLong(_cursorIndexOfLocalTimestamp);
                  }
                  _tmpLocalTimestamp = __dateConverter.timestampToDate(_tmp_9);
                  final boolean _tmpIsHeadsetConnected;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsHeadsetConnected);
                  _tmpIsHeadsetConnected = _tmp_10 != 0;
                  // Built with the same argument order as in findById and findLogsByHardware.
                  _item = new EventLogEntity(_tmpLogId,_tmpCreatedAt,_tmpUserId,_tmpEventId,_tmpTimestamp,_tmpAccessKeyId,_tmpStatus,_tmpOsVersion,_tmpAppVersion,_tmpExecutionTime,_tmpStatusCodes,_tmpTrigger,_tmpHardwareId,_tmpAccessId,_tmpDomainId,_tmpDeviceModel,_tmpDeviceManufacturer,_tmpTerminalActivationStartTimes,_tmpTerminalActivationStopTimes,_tmpHardwareResponses,_tmpActivity,_tmpIsPostActivity,_tmpLocalTimestamp,_tmpIsHeadsetConnected);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Cursor and pooled statement are freed even if reading a row throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, completion);
   }
}
