/*
 * Stores and reads KeyEntity rows in the SQLite table key through Room. The three writes
 * (insertKeys, clear, updateSetupVerified) each run inside a transaction via
 * CoroutinesRoom.execute and end with Unit for their suspend callers. findKey returns one row or
 * null, while observeKeys returns a Flow that queries again whenever the key table changes. Every
 * row crosses the same 27-column mapping in both directions: the insertion adapter binds fields by
 * position, and both readers look columns up by name and rebuild the entity with matching
 * conversions for booleans, integer lists and hardware features. The adapter, the shared
 * statements and the converter are created once per instance and reused by every call.
 */
package app.data.key;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.ixnovik.ixnovik.common.DeviceCommand;
import co.ixnovik.ixnovik.data.local.IntegerListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class KeyDaoImpl implements KeyDao {
    /**
     * The Room database that every query and transaction runs against; the adapter and shared
     * statements below are built on it, so all of them belong to this one database.
     */
    private final RoomDatabase __db;

    /**
     * Created once in the constructor; supplies the INSERT text and binds one KeyEntity per row
     * when insertKeys hands it a list.
     */
    private final EntityInsertionAdapter<KeyEntity> __insertionAdapterOfKeyEntity;

    /**
     * Reusable delete statement; callers must acquire() it before use and release() it afterwards,
     * as clear() does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Reusable UPDATE with two placeholders, the flag at position 1 and the id at position 2;
     * acquired and released on each call to updateSetupVerified.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSetupVerified;

    /**
     * One converter instance serves both directions. intListToJson on write and jsonToIntList on read must
     * stay symmetric, or stored activation times will not round-trip.
     */
    private final IntegerListConverter __integerListConverter = new IntegerListConverter();

    /**
     * Only wires the insert adapter and the two shared statements to __db, each of which supplies
     * its SQL through createQuery; no query runs here.
     */
    public KeyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyEntity = new EntityInsertionAdapter<KeyEntity>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a constraint conflict fails the statement with an
                // exception instead of replacing or skipping the row. The 27 column names appear
                // in the same order as the 27 placeholders, and bind() must fill positions 1 to 27
                // in exactly this order.
                return "INSERT OR ABORT INTO `key` (`dummy_id`,`id`,`keychain_id`,`domain_id`,`name`,`beacon_major`,`beacon_minor`,`beacon_enabled`,`ble_name`,`event_type`,`event_id`,`device_serial_number`,`device_number`,`device_number_c`,`arm_firmware_version`,`arm_bootloader_version`,`ble_firmware_version`,`hardware_id`,`access_id`,`terminal_activation_start_times`,`terminal_activation_stop_times`,`hardware_features`,`latest_hardware_schedule_version`,`update_hardware_schedule`,`has_nfc_sticker`,`hardware_ble_mac_address`,`is_setup_verified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills every placeholder for one entity. A nullable reference binds SQL NULL when
            // absent, primitives bind directly, and booleans become 1 or 0 so they fit an integer
            // column and read back through a != 0 test.
            @Override
            public void bind(SupportSQLiteStatement stmt, KeyEntity value) {
                // dummyId is a nullable Integer, so a null binds NULL instead of failing on
                // unboxing; a non-null value widens to long for bindLong.
                if (value.getDummyId() == null) { stmt.bindNull(1); } else { stmt.bindLong(1, value.getDummyId());}
                if (value.getId() == null) { stmt.bindNull(2); } else { stmt.bindString(2, value.getId());}
                if (value.getKeychainId() == null) { stmt.bindNull(3); } else { stmt.bindString(3, value.getKeychainId());}
                if (value.getDomainId() == null) { stmt.bindNull(4); } else { stmt.bindString(4, value.getDomainId());}
                if (value.getName() == null) { stmt.bindNull(5); } else { stmt.bindString(5, value.getName());}
                stmt.bindLong(6, value.getBeaconMajor());
                stmt.bindLong(7, value.getBeaconMinor());
                // true binds 1 and false binds 0; the readers treat any non-zero stored value as
                // true.
                final int l1 = value.getBeaconEnabled() ? 1 : 0;
                stmt.bindLong(8, l1);
                if (value.getBleName() == null) { stmt.bindNull(9); } else { stmt.bindString(9, value.getBleName());}
                stmt.bindLong(10, value.getEventType());
                if (value.getEventId() == null) { stmt.bindNull(11); } else { stmt.bindString(11, value.getEventId());}
                if (value.getDeviceSerialNumber() == null) { stmt.bindNull(12); } else { stmt.bindString(12, value.getDeviceSerialNumber());}
                // Position 13 is device_number and position 14 is device_number_c, so delegateKey
                // is stored as text under device_number and aesKey as a blob under
                // device_number_c; both readers use the same pairing.
                if (value.getDelegateKey() == null) { stmt.bindNull(13); } else { stmt.bindString(13, value.getDelegateKey());}
                if (value.getAesKey() == null) { stmt.bindNull(14); } else { stmt.bindBlob(14, value.getAesKey());}
                if (value.getArmFirmwareVersion() == null) { stmt.bindNull(15); } else { stmt.bindString(15, value.getArmFirmwareVersion());}
                if (value.getArmBootloaderVersion() == null) { stmt.bindNull(16); } else { stmt.bindString(16, value.getArmBootloaderVersion());}
                if (value.getBleFirmwareVersion() == null) { stmt.bindNull(17); } else { stmt.bindString(17, value.getBleFirmwareVersion());}
                if (value.getHardwareId() == null) { stmt.bindNull(18); } else { stmt.bindString(18, value.getHardwareId());}
                if (value.getAccessId() == null) { stmt.bindNull(19); } else { stmt.bindString(19, value.getAccessId());}
                // Each time list becomes a single string through the shared converter, and a null
                // result from the converter binds NULL.
                final String _tmp = __integerListConverter.intListToJson(value.getTerminalActivationStartTimes());
                if (_tmp == null) { stmt.bindNull(20); } else { stmt.bindString(20, _tmp);}
                final String _tmp_1 = __integerListConverter.intListToJson(value.getTerminalActivationStopTimes());
                if (_tmp_1 == null) { stmt.bindNull(21); } else { stmt.bindString(21, _tmp_1);}
                // The feature list is flattened to one string by joinHardwareFeatures;
                // parseHardwareFeatures on the read side has to accept whatever this produces,
                // null included.
                final String _tmp_2 = HardwareFeatures.joinHardwareFeatures(value.getHardwareFeatures());
                if (_tmp_2 == null) { stmt.bindNull(22); } else { stmt.bindString(22, _tmp_2);}
                // The schedule version is a primitive int and can never be null, so it binds
                // directly with no null branch.
                stmt.bindLong(23, value.getLatestHardwareScheduleVersion());
                final int l2 = value.getUpdateHardwareSchedule() ? 1 : 0;
                stmt.bindLong(24, l2);
                final int l3 = value.getHasNfcSticker() ? 1 : 0;
                stmt.bindLong(25, l3);
                if (value.getHardwareBleMacAddress() == null) { stmt.bindNull(26); } else { stmt.bindString(26, value.getHardwareBleMacAddress());}
                final int l4 = value.getSetupVerified() ? 1 : 0;
                stmt.bindLong(27, l4);
            }
        };
        // The statement has no WHERE clause, so executing it removes every row in key.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM key";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSetupVerified = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the flag as 1 or 0, and placeholder 2 takes the key id.
                final String _query = "UPDATE key SET is_setup_verified = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If any row fails, for instance on a conflict that
     * INSERT OR ABORT rejects, the exception skips setTransactionSuccessful, and endTransaction
     * rolls back every row of the batch. An empty list commits without writing anything. The true
     * flag asks Room to run the callable as a write transaction, and the result reaches the Kotlin
     * caller through the continuation.
     */
    @Override
    public Object insertKeys(
            final List<KeyEntity> keys,
            Continuation<? super Unit> continuation
    ) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfKeyEntity.insert(keys);
                    // Marking success before endTransaction is what commits; without this call the
                    // inserts would roll back even though no error occurred.
                    __db.setTransactionSuccessful();
                    // Unit is the value the suspend caller resumes with; no row count is reported.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and released in
                // finally after endTransaction, so it goes back to the pool whether the delete
                // succeeds or throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, and that count is
                    // not used here; a table that is already empty still commits normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets is_setup_verified on the row whose id matches. Example: id "k1" with setupVerified true
     * binds 1 and then "k1", which gives UPDATE key SET is_setup_verified = 1 WHERE id = 'k1'. An
     * id that matches no row changes nothing and raises no error. A null id binds NULL, and id =
     * NULL is never true in SQL, so it also changes nothing.
     */
    @Override
    public Object updateSetupVerified(
            final String id,
            final boolean setupVerified,
            Continuation<? super Unit> continuation
    ) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Both arguments are bound before the transaction opens, and release in finally
                // returns the statement even if the update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSetupVerified.acquire();
                int _argIndex = 1;
                // The boolean goes in as 1 or 0, the same encoding bind() uses for
                // is_setup_verified.
                final int _tmp = setupVerified ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateSetupVerified.release(_stmt);
                }
            }
        }, continuation);
    }
       /**
        * Returns a Flow that runs the query when collected and runs it again each time Room
        * reports a change to the key table, emitting a new list every time. The false flag means
        * each read runs without a surrounding transaction. The statement is acquired once here,
        * outside the callable, and every re-run reuses it.
        */
       @Override
    public Flow<List<KeyEntity>> observeKeys() {
        final String _sql = "SELECT * FROM key";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // key is the only observed table, so writes through insertKeys, clear or
        // updateSetupVerified trigger a new emission, while changes to other tables do not.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"key"}, new Callable<List<KeyEntity>>() {
            @Override
            public List<KeyEntity> call() throws Exception {
                // Each emission opens its own cursor and closes it in finally, so a failure while
                // mapping rows still frees the cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name rather than by position, so SELECT * maps
                    // correctly whatever the column order is; a missing column throws here, before
                    // any row is read.
                    final int _cursorIndexOfDummyId = CursorUtil.getColumnIndexOrThrow(_cursor, "dummy_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKeychainId = CursorUtil.getColumnIndexOrThrow(_cursor, "keychain_id");
                    final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfBeaconMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_major");
                    final int _cursorIndexOfBeaconMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_minor");
                    final int _cursorIndexOfBeaconEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_enabled");
                    final int _cursorIndexOfBleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_name");
                    final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
                    final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
                    final int _cursorIndexOfDelegateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_number");
                    final int _cursorIndexOfAesKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_number_c");
                    final int _cursorIndexOfArmFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_firmware_version");
                    final int _cursorIndexOfArmBootloaderVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_bootloader_version");
                    final int _cursorIndexOfBleFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_firmware_version");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
                    final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
                    final int _cursorIndexOfTerminalActivationStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_start_times");
                    final int _cursorIndexOfTerminalActivationStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_stop_times");
                    final int _cursorIndexOfHardwareFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_features");
                    final int _cursorIndexOfLatestHardwareScheduleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_hardware_schedule_version");
                    final int _cursorIndexOfUpdateHardwareSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "update_hardware_schedule");
                    final int _cursorIndexOfHasNfcSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "has_nfc_sticker");
                    final int _cursorIndexOfHardwareBleMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_ble_mac_address");
                    final int _cursorIndexOfSetupVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_setup_verified");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // never null.
                    final List<KeyEntity> _result = new ArrayList<KeyEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final KeyEntity _item;
                        final Integer _tmpDummyId;
                        // dummy_id needs an explicit NULL check because getInt cannot return null;
                        // without the check a NULL column would not come back as a null dummyId.
                        if (_cursor.isNull(_cursorIndexOfDummyId)) {
                            _tmpDummyId = null;
                        } else {
                            _tmpDummyId = _cursor.getInt(_cursorIndexOfDummyId);
                        }
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpKeychainId;
                        _tmpKeychainId = _cursor.getString(_cursorIndexOfKeychainId);
                        final String _tmpDomainId;
                        _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpBeaconMajor;
                        _tmpBeaconMajor = _cursor.getInt(_cursorIndexOfBeaconMajor);
                        final int _tmpBeaconMinor;
                        _tmpBeaconMinor = _cursor.getInt(_cursorIndexOfBeaconMinor);
                        final boolean _tmpBeaconEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBeaconEnabled);
                        // Any non-zero stored value counts as true, which matches the 1 or 0
                        // written by bind().
                        _tmpBeaconEnabled = _tmp != 0;
                        final String _tmpBleName;
                        _tmpBleName = _cursor.getString(_cursorIndexOfBleName);
                        final int _tmpEventType;
                        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpDeviceSerialNumber;
                        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
                        final String _tmpDelegateKey;
                        // device_number feeds delegateKey and device_number_c feeds aesKey as raw
                        // bytes, mirroring positions 13 and 14 in bind().
                        _tmpDelegateKey = _cursor.getString(_cursorIndexOfDelegateKey);
                        final byte[] _tmpAesKey;
                        _tmpAesKey = _cursor.getBlob(_cursorIndexOfAesKey);
                        final String _tmpArmFirmwareVersion;
                        _tmpArmFirmwareVersion = _cursor.getString(_cursorIndexOfArmFirmwareVersion);
                        final String _tmpArmBootloaderVersion;
                        _tmpArmBootloaderVersion = _cursor.getString(_cursorIndexOfArmBootloaderVersion);
                        final String _tmpBleFirmwareVersion;
                        _tmpBleFirmwareVersion = _cursor.getString(_cursorIndexOfBleFirmwareVersion);
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final String _tmpAccessId;
                        _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTerminalActivationStartTimes);
                        final List<Integer> _tmpTerminalActivationStartTimes;
                        // The shared converter turns each stored string back into a list; it
                        // receives the raw column text, which can be null wherever bind() stored
                        // NULL.
                        _tmpTerminalActivationStartTimes = __integerListConverter.jsonToIntList(_tmp_1);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTerminalActivationStopTimes);
                        final List<Integer> _tmpTerminalActivationStopTimes;
                        _tmpTerminalActivationStopTimes = __integerListConverter.jsonToIntList(_tmp_2);
                        final List<DeviceCommand> _tmpHardwareFeatures;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfHardwareFeatures);
                        // parseHardwareFeatures must invert joinHardwareFeatures from bind(), or
                        // the feature list will change between a save and a load.
                        _tmpHardwareFeatures = HardwareFeatures.parseHardwareFeatures(_tmp_3);
                        final int _tmpLatestHardwareScheduleVersion;
                        _tmpLatestHardwareScheduleVersion = _cursor.getInt(_cursorIndexOfLatestHardwareScheduleVersion);
                        final boolean _tmpUpdateHardwareSchedule;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfUpdateHardwareSchedule);
                        _tmpUpdateHardwareSchedule = _tmp_4 != 0;
                        final boolean _tmpHasNfcSticker;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNfcSticker);
                        _tmpHasNfcSticker = _tmp_5 != 0;
                        final String _tmpHardwareBleMacAddress;
                        _tmpHardwareBleMacAddress = _cursor.getString(_cursorIndexOfHardwareBleMacAddress);
                        final boolean _tmpSetupVerified;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSetupVerified);
                        _tmpSetupVerified = _tmp_6 != 0;
                        // The constructor arguments follow the same order as the columns in the
                        // INSERT. Any change to KeyEntity's fields has to be mirrored in bind(),
                        // in this call and in the matching call in findKey.
                        _item = new KeyEntity(_tmpDummyId,_tmpId,_tmpKeychainId,_tmpDomainId,_tmpName,_tmpBeaconMajor,_tmpBeaconMinor,_tmpBeaconEnabled,_tmpBleName,_tmpEventType,_tmpEventId,_tmpDeviceSerialNumber,_tmpDelegateKey,_tmpAesKey,_tmpArmFirmwareVersion,_tmpArmBootloaderVersion,_tmpBleFirmwareVersion,_tmpHardwareId,_tmpAccessId,_tmpTerminalActivationStartTimes,_tmpTerminalActivationStopTimes,_tmpHardwareFeatures,_tmpLatestHardwareScheduleVersion,_tmpUpdateHardwareSchedule,_tmpHasNfcSticker,_tmpHardwareBleMacAddress,_tmpSetupVerified);
                        _result.add(_item);
                    }
                    // The list is returned before finally closes the cursor, and the entities it
                    // holds no longer depend on the cursor.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The flow re-runs this query, so the statement is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the first row whose hardware_id equals the argument, or null when none match. With
     * LIMIT 1 and moveToFirst, only one row comes back even if several rows share a hardware id,
     * and SQLite decides which one. A null hardwareId binds NULL, which never equals anything in
     * SQL, so the result is null.
     */
    @Override
    public Object findKey(final String hardwareId, Continuation<? super KeyEntity> continuation) {
        final String _sql = "SELECT * FROM key WHERE hardware_id = ? LIMIT 1";
        // The statement is acquired with one argument slot and bound before the callable runs, so
        // the value is fixed for this single execution.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hardwareId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hardwareId);
        }
        // The false flag makes this a plain read with no transaction around it.
        return CoroutinesRoom.execute(__db, false, new Callable<KeyEntity>() {
            @Override
            public KeyEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDummyId = CursorUtil.getColumnIndexOrThrow(_cursor, "dummy_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKeychainId = CursorUtil.getColumnIndexOrThrow(_cursor, "keychain_id");
                    final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfBeaconMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_major");
                    final int _cursorIndexOfBeaconMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_minor");
                    final int _cursorIndexOfBeaconEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_enabled");
                    final int _cursorIndexOfBleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_name");
                    final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
                    final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
                    final int _cursorIndexOfDelegateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_number");
                    final int _cursorIndexOfAesKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_number_c");
                    final int _cursorIndexOfArmFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_firmware_version");
                    final int _cursorIndexOfArmBootloaderVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "arm_bootloader_version");
                    final int _cursorIndexOfBleFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_firmware_version");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
                    final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
                    final int _cursorIndexOfTerminalActivationStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_start_times");
                    final int _cursorIndexOfTerminalActivationStopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_activation_stop_times");
                    final int _cursorIndexOfHardwareFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_features");
                    final int _cursorIndexOfLatestHardwareScheduleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_hardware_schedule_version");
                    final int _cursorIndexOfUpdateHardwareSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "update_hardware_schedule");
                    final int _cursorIndexOfHasNfcSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "has_nfc_sticker");
                    final int _cursorIndexOfHardwareBleMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_ble_mac_address");
                    final int _cursorIndexOfSetupVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_setup_verified");
                    final KeyEntity _result;
                    // moveToFirst returns false on an empty result, which sends control to the
                    // null branch below.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpDummyId;
                        if (_cursor.isNull(_cursorIndexOfDummyId)) {
                            _tmpDummyId = null;
                        } else {
                            _tmpDummyId = _cursor.getInt(_cursorIndexOfDummyId);
                        }
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpKeychainId;
                        _tmpKeychainId = _cursor.getString(_cursorIndexOfKeychainId);
                        final String _tmpDomainId;
                        _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpBeaconMajor;
                        _tmpBeaconMajor = _cursor.getInt(_cursorIndexOfBeaconMajor);
                        final int _tmpBeaconMinor;
                        _tmpBeaconMinor = _cursor.getInt(_cursorIndexOfBeaconMinor);
                        final boolean _tmpBeaconEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBeaconEnabled);
                        _tmpBeaconEnabled = _tmp != 0;
                        final String _tmpBleName;
                        _tmpBleName = _cursor.getString(_cursorIndexOfBleName);
                        final int _tmpEventType;
                        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        final String _tmpDeviceSerialNumber;
                        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
                        final String _tmpDelegateKey;
                        _tmpDelegateKey = _cursor.getString(_cursorIndexOfDelegateKey);
                        final byte[] _tmpAesKey;
                        _tmpAesKey = _cursor.getBlob(_cursorIndexOfAesKey);
                        final String _tmpArmFirmwareVersion;
                        _tmpArmFirmwareVersion = _cursor.getString(_cursorIndexOfArmFirmwareVersion);
                        final String _tmpArmBootloaderVersion;
                        _tmpArmBootloaderVersion = _cursor.getString(_cursorIndexOfArmBootloaderVersion);
                        final String _tmpBleFirmwareVersion;
                        _tmpBleFirmwareVersion = _cursor.getString(_cursorIndexOfBleFirmwareVersion);
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final String _tmpAccessId;
                        _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTerminalActivationStartTimes);
                        final List<Integer> _tmpTerminalActivationStartTimes;
                        _tmpTerminalActivationStartTimes = __integerListConverter.jsonToIntList(_tmp_1);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTerminalActivationStopTimes);
                        final List<Integer> _tmpTerminalActivationStopTimes;
                        _tmpTerminalActivationStopTimes = __integerListConverter.jsonToIntList(_tmp_2);
                        final List<DeviceCommand> _tmpHardwareFeatures;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfHardwareFeatures);
                        _tmpHardwareFeatures = HardwareFeatures.parseHardwareFeatures(_tmp_3);
                        final int _tmpLatestHardwareScheduleVersion;
                        _tmpLatestHardwareScheduleVersion = _cursor.getInt(_cursorIndexOfLatestHardwareScheduleVersion);
                        final boolean _tmpUpdateHardwareSchedule;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfUpdateHardwareSchedule);
                        _tmpUpdateHardwareSchedule = _tmp_4 != 0;
                        final boolean _tmpHasNfcSticker;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNfcSticker);
                        _tmpHasNfcSticker = _tmp_5 != 0;
                        final String _tmpHardwareBleMacAddress;
                        _tmpHardwareBleMacAddress = _cursor.getString(_cursorIndexOfHardwareBleMacAddress);
                        final boolean _tmpSetupVerified;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSetupVerified);
                        _tmpSetupVerified = _tmp_6 != 0;
                        // Uses the same column-to-argument order as observeKeys; keep both readers
                        // identical so a key looks the same whichever path loads it.
                        _result = new KeyEntity(_tmpDummyId,_tmpId,_tmpKeychainId,_tmpDomainId,_tmpName,_tmpBeaconMajor,_tmpBeaconMinor,_tmpBeaconEnabled,_tmpBleName,_tmpEventType,_tmpEventId,_tmpDeviceSerialNumber,_tmpDelegateKey,_tmpAesKey,_tmpArmFirmwareVersion,_tmpArmBootloaderVersion,_tmpBleFirmwareVersion,_tmpHardwareId,_tmpAccessId,_tmpTerminalActivationStartTimes,_tmpTerminalActivationStopTimes,_tmpHardwareFeatures,_tmpLatestHardwareScheduleVersion,_tmpUpdateHardwareSchedule,_tmpHasNfcSticker,_tmpHardwareBleMacAddress,_tmpSetupVerified);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Unlike the statement in observeKeys, this one runs only once, so it is
                    // released right after the cursor closes, on success or failure.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
