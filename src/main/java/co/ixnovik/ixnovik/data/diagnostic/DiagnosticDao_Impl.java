/*
 * Stores and reads diagnostic records in the `diagnostic` table of a Room database, one row per
 * DiagnosticEntity across 23 columns. The constructor builds two reusable statement adapters: an
 * insert adapter that binds every field and a delete adapter that binds only the id. insert and
 * delete each run their whole batch inside one transaction, so a failure on any entity leaves the
 * table unchanged. get returns a lazy Maybe that queries the newest rows only when subscribed. It
 * maps each cursor row back into an entity, converting dates, the type and 0/1 flags on the way.
 */
package co.ixnovik.ixnovik.data.diagnostic;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.ixnovik.ixnovik.data.local.DateConverter;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DiagnosticDao_Impl implements DiagnosticDao {
  /**
   * Database that all adapters, transactions and queries run against; it is set once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Converts the Date fields to and from the Long values stored in created_at and security_time;
   * binding and reading share this one instance.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Converts DiagnosticType to and from the String stored in the type column, for both writes and
   * reads.
   */
  private final DiagnosticTypeConverter __diagnosticTypeConverter = new DiagnosticTypeConverter();

  /**
   * Insert adapter built in the constructor; it reuses its statement for every entity passed to
   * insert.
   */
  private final EntityInsertionAdapter<DiagnosticEntity> __insertionAdapterOfDiagnosticEntity;

  /**
   * Delete adapter that matches rows by id alone, so every other field of the entity is ignored
   * when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<DiagnosticEntity> __deletionAdapterOfDiagnosticEntity;

  public DiagnosticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiagnosticEntity = new EntityInsertionAdapter<DiagnosticEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholder count must stay in step with the bind indexes below: 23
        // columns and 23 question marks, from index 1 for id to index 23 for
        // location_services_enabled. OR ABORT makes a constraint conflict throw, which rolls back
        // the enclosing transaction in insert.
        return "INSERT OR ABORT INTO `diagnostic` (`id`,`created_at`,`security_time`,`type`,`os_version`,`app_version`,`debug_data`,`trigger`,`automatic_toggle`,`wall_reader_enabled`,`wall_reader_range_setting`,`bluetooth_enabled`,`network_traffic_enabled`,`selected_hardware`,`selected_access_key_id`,`execution_time`,`success`,`error_codes`,`hardware_found`,`hardware_displayed`,`etag`,`location_services_required`,`location_services_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosticEntity value) {
        // A null id binds SQL NULL instead of a number; a non-null Integer is widened to long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Dates go through the converter first, and NULL is bound whenever the converter returns
        // null.
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getSecurityTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // The type is stored as whatever String the converter returns for it; a null result binds
        // NULL.
        final String _tmp_2;
        _tmp_2 = __diagnosticTypeConverter.toString(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        // Plain String fields bind directly, with NULL for a null value; the same holds for
        // columns 6 to 8, 14, 15 and 18 to 21.
        if (value.getOsVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOsVersion());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersion());
        }
        if (value.getDebugData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDebugData());
        }
        if (value.getTrigger() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrigger());
        }
        // Nullable Boolean flags stay three-state: null binds NULL, true binds 1 and false binds
        // 0. For example, automaticToggle false stores 0 in column 9. The same pattern repeats for
        // columns 10, 12, 13, 17, 22 and 23.
        final Integer _tmp_3;
        if (value.getAutomaticToggle() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAutomaticToggle() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getWallReaderEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getWallReaderEnabled() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        // The range setting is an Integer bound as a long, with NULL when unset.
        if (value.getWallReaderRangeSetting() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getWallReaderRangeSetting());
        }
        final Integer _tmp_5;
        if (value.getBluetoothEnabled() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getBluetoothEnabled() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getNetworkTrafficEnabled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getNetworkTrafficEnabled() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        if (value.getSelectedHardware() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSelectedHardware());
        }
        if (value.getSelectedAccessKeyId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSelectedAccessKeyId());
        }
        // Execution time binds as a long, or NULL when absent.
        if (value.getExecutionTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getExecutionTime());
        }
        final Integer _tmp_7;
        if (value.getSuccess() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getSuccess() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_7);
        }
        if (value.getErrorCodes() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getErrorCodes());
        }
        if (value.getHardwareFound() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHardwareFound());
        }
        if (value.getHardwareDisplayed() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHardwareDisplayed());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEtag());
        }
        final Integer _tmp_8;
        if (value.getLocationServicesRequired() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getLocationServicesRequired() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getLocationServicesEnabled() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getLocationServicesEnabled() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_9);
        }
      }
    };
    // Delete adapter used by delete; its statement needs only the primary key.
    this.__deletionAdapterOfDiagnosticEntity = new EntityDeletionOrUpdateAdapter<DiagnosticEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `diagnostic` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosticEntity value) {
        // An entity with a null id binds NULL, and because `id = NULL` is never true in SQL, such
        // an entity deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(DiagnosticEntity... entities) {
    // Room check that fails fast when this blocking call is made from inside a suspending
    // transaction on this database.
    __db.assertNotSuspendingTransaction();
    // All entities go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted in this call. Passing no
    // entities commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiagnosticEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, and it commits only if it was marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<DiagnosticEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the items one by one with the same statement, and the returned count of removed
      // rows is not used. An item whose id matches no row removes nothing and raises no error. An
      // empty list commits with no change.
      __deletionAdapterOfDiagnosticEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits at most limit rows, newest first, and the query does not run until something subscribes.
   */
  @Override
  public Maybe<List<DiagnosticEntity>> get(int limit) {
    // Rows are sorted by the raw created_at value in descending order. LIMIT 0 yields an empty
    // list, and in SQLite a negative limit means no limit.
    final String _sql = "SELECT * FROM diagnostic ORDER BY created_at DESC LIMIT ?";
    // The statement is acquired and bound once, when get is called, not per subscription, so every
    // subscription to the returned Maybe reruns the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // fromCallable runs the query on the subscribing thread each time. Because the callable never
    // returns null, the Maybe emits a list, possibly empty, or an error, and it never completes
    // empty.
    return Maybe.fromCallable(new Callable<List<DiagnosticEntity>>() {
      @Override
      public List<DiagnosticEntity> call() throws Exception {
        // Opens the cursor without copying it and with no cancellation signal; the finally below
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not once per row, and a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSecurityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "security_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
          final int _cursorIndexOfDebugData = CursorUtil.getColumnIndexOrThrow(_cursor, "debug_data");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfAutomaticToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "automatic_toggle");
          final int _cursorIndexOfWallReaderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "wall_reader_enabled");
          final int _cursorIndexOfWallReaderRangeSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "wall_reader_range_setting");
          final int _cursorIndexOfBluetoothEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_enabled");
          final int _cursorIndexOfNetworkTrafficEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "network_traffic_enabled");
          final int _cursorIndexOfSelectedHardware = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_hardware");
          final int _cursorIndexOfSelectedAccessKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_access_key_id");
          final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_time");
          final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
          final int _cursorIndexOfErrorCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_codes");
          final int _cursorIndexOfHardwareFound = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_found");
          final int _cursorIndexOfHardwareDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_displayed");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfLocationServicesRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "location_services_required");
          final int _cursorIndexOfLocationServicesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "location_services_enabled");
          // Sized to the row count so the list does not grow while it fills.
          final List<DiagnosticEntity> _result = new ArrayList<DiagnosticEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosticEntity _item;
            final Integer _tmpId;
            // Nullable numbers test isNull first, since getInt cannot report NULL. For example, a
            // NULL id becomes null and a stored 7 becomes 7.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // Dates are read as nullable Longs and handed to the converter, which receives null
            // for a NULL column.
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateConverter.toDate(_tmp);
            final Date _tmpSecurityTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSecurityTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSecurityTime);
            }
            _tmpSecurityTime = __dateConverter.toDate(_tmp_1);
            // The type string goes to the converter without a null check, so the converter itself
            // receives null when the column is NULL.
            final DiagnosticType _tmpType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __diagnosticTypeConverter.toDiagnosticType(_tmp_2);
            // String columns are read as they are, and a NULL column yields null from getString.
            final String _tmpOsVersion;
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            final String _tmpDebugData;
            _tmpDebugData = _cursor.getString(_cursorIndexOfDebugData);
            final String _tmpTrigger;
            _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
            final Boolean _tmpAutomaticToggle;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAutomaticToggle)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAutomaticToggle);
            }
            // Any nonzero integer reads back as true, 0 as false and NULL as null. For example, a
            // stored 1 gives true and a stored 2 would also give true.
            _tmpAutomaticToggle = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpWallReaderEnabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWallReaderEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfWallReaderEnabled);
            }
            _tmpWallReaderEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
            // The range setting keeps NULL as null rather than turning it into 0.
            final Integer _tmpWallReaderRangeSetting;
            if (_cursor.isNull(_cursorIndexOfWallReaderRangeSetting)) {
              _tmpWallReaderRangeSetting = null;
            } else {
              _tmpWallReaderRangeSetting = _cursor.getInt(_cursorIndexOfWallReaderRangeSetting);
            }
            final Boolean _tmpBluetoothEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBluetoothEnabled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfBluetoothEnabled);
            }
            _tmpBluetoothEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpNetworkTrafficEnabled;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNetworkTrafficEnabled)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfNetworkTrafficEnabled);
            }
            _tmpNetworkTrafficEnabled = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpSelectedHardware;
            _tmpSelectedHardware = _cursor.getString(_cursorIndexOfSelectedHardware);
            final String _tmpSelectedAccessKeyId;
            _tmpSelectedAccessKeyId = _cursor.getString(_cursorIndexOfSelectedAccessKeyId);
            // Execution time is read with getLong, so values beyond the int range come back
            // intact.
            final Long _tmpExecutionTime;
            if (_cursor.isNull(_cursorIndexOfExecutionTime)) {
              _tmpExecutionTime = null;
            } else {
              _tmpExecutionTime = _cursor.getLong(_cursorIndexOfExecutionTime);
            }
            final Boolean _tmpSuccess;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSuccess)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfSuccess);
            }
            _tmpSuccess = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpErrorCodes;
            _tmpErrorCodes = _cursor.getString(_cursorIndexOfErrorCodes);
            final String _tmpHardwareFound;
            _tmpHardwareFound = _cursor.getString(_cursorIndexOfHardwareFound);
            final String _tmpHardwareDisplayed;
            _tmpHardwareDisplayed = _cursor.getString(_cursorIndexOfHardwareDisplayed);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            final Boolean _tmpLocationServicesRequired;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLocationServicesRequired)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLocationServicesRequired);
            }
            _tmpLocationServicesRequired = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpLocationServicesEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocationServicesEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLocationServicesEnabled);
            }
            _tmpLocationServicesEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            // The values are passed by position and must match the DiagnosticEntity constructor
            // order. Swapping two fields of the same type, such as two Booleans, would still
            // compile but would put data in the wrong field.
            _item = new DiagnosticEntity(_tmpId,_tmpCreatedAt,_tmpSecurityTime,_tmpType,_tmpOsVersion,_tmpAppVersion,_tmpDebugData,_tmpTrigger,_tmpAutomaticToggle,_tmpWallReaderEnabled,_tmpWallReaderRangeSetting,_tmpBluetoothEnabled,_tmpNetworkTrafficEnabled,_tmpSelectedHardware,_tmpSelectedAccessKeyId,_tmpExecutionTime,_tmpSuccess,_tmpErrorCodes,_tmpHardwareFound,_tmpHardwareDisplayed,_tmpEtag,_tmpLocationServicesRequired,_tmpLocationServicesEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if a column read or a converter throws partway through the
          // rows.
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is garbage-collected, which keeps
      // it usable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
