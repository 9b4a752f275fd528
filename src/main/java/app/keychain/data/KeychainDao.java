/*
 * Persists rows of the `keychain` table as KeychainEntity objects through methods that take a
 * Continuation and hand a Callable to CoroutinesRoom.execute. Writes go through an insertion
 * adapter whose bind step turns the two dates into longs, the nested integer list into JSON text,
 * permissions into one string and the flag into 0 or 1. Reads undo each of those conversions
 * column by column. getAll and findById repeat the same row-to-entity mapping, so a column added
 * to the insert must also be added to both readers. saveAll and deleteAll run inside a
 * transaction; the two reads do not.
 */
package app.keychain.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.ixnovik.ixnovik.common.Permission;
import co.ixnovik.ixnovik.data.local.DateConverter;
import co.ixnovik.ixnovik.data.local.NestedIntegerListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements KeychainStore. Each public method returns Object because it follows the suspend
 * calling convention: it returns either its value or the coroutine-suspended marker, and the
 * Continuation receives the result later.
 */
public final class KeychainDao implements KeychainStore {
    /**
     * The database that every statement, transaction and query here runs against; both statement
     * holders built in the constructor share it.
     */
    private final RoomDatabase __db;

    /**
     * Converts Date values to and from the Long stored in start_date and expiration_date; whenever
     * it returns null, the column gets SQL NULL.
     */
    private final DateConverter timestampConverter = new DateConverter();

    /**
     * Converts the security_level list of integer lists to and from the JSON text stored in that
     * column.
     */
    private final NestedIntegerListConverter securityLevelConverter = new NestedIntegerListConverter();

    /**
     * Builds and binds the INSERT for KeychainEntity rows; only saveAll uses it.
     */
    private final EntityInsertionAdapter<KeychainEntity> __insertionAdapterOfKeychainEntity;

    /**
     * A reusable compiled DELETE of every keychain row, acquired and released around each
     * deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public KeychainDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeychainEntity = new EntityInsertionAdapter<KeychainEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a row whose key already exists fail with a constraint
                // error instead of replacing the old row. The nine placeholders follow the column
                // order that bind fills, from 1 to 9.
                return "INSERT OR ABORT INTO `keychain` (`id`,`domain_id`,`domain_name`,`name`,`start_date`,`expiration_date`,`security_level`,`permissions`,`can_edit_activation_time`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final KeychainEntity value) {
                // Index 1 is id. Each nullable string column takes a NULL branch, because
                // Android's bindString rejects a null value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getDomainId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDomainId());
                }
                if (value.getDomainName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDomainName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                // Each date passes through the converter first; the NULL branch covers any case
                // where the converter yields null.
                final Long _tmp = timestampConverter.toTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final Long _tmp_1 = timestampConverter.toTimestamp(value.getExpirationDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                // security_level is stored as the converter's JSON text in column 7; reading it
                // back uses jsonToNestedIntList on the same converter.
                final String _tmp_2 = securityLevelConverter.nestedIntListToJson(value.getSecurityLevel());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                // Permissions are stored as the one string that toPermissionString produces.
                // Readers reverse it with parsePermissions, so the two functions must stay
                // matched.
                final String _tmp_3 = PermissionCodecKt.toPermissionString(value.getPermissions());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                // The boolean has no NULL case: true binds 1 and false binds 0.
                final int _tmp_4 = value.getCanEditActivationTime() ? 1 : 0;
                stmt.bindLong(9, _tmp_4);
            }
        };
        // A holder for the table-wide DELETE, compiled once and shared across deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM keychain";
                return _query;
            }
        };
    }

    /**
     * Loads every row with no ordering and outside a transaction (the false argument). An empty
     * table gives an empty list, never null.
     */
    @Override
    public Object getAll(final Continuation<? super List<KeychainEntity>> param0) {
        final String _sql = "SELECT * FROM keychain";
        // The query has zero bind arguments. It is released in the finally block below, so each
        // call acquires its own query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<KeychainEntity>>() {
            @Override
            public List<KeychainEntity> call() throws Exception {
                // Runs the query without copying the cursor and without a cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name, before the loop. A missing
                    // column throws, so renaming a column means changing both the table and these
                    // lookups.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
                    final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
                    final int _cursorIndexOfSecurityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "security_level");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCanEditActivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit_activation_time");
                    // The list is sized to the cursor's row count up front, e.g. 3 rows give a
                    // capacity of 3.
                    final List<KeychainEntity> _result = new ArrayList<KeychainEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final KeychainEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpDomainId;
                        _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                        final String _tmpDomainName;
                        _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Date _tmpStartDate;
                        final Long _tmp;
                        // NULL is checked before getLong because getLong returns 0 for NULL, which
                        // would turn a missing date into the epoch instead of a null Date.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = timestampConverter.fromTimestamp(_tmp);
                        final Date _tmpExpirationDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
                        }
                        _tmpExpirationDate = timestampConverter.fromTimestamp(_tmp_1);
                        final List<List<Integer>> _tmpSecurityLevel;
                        final String _tmp_2;
                        // getString gives null for a NULL column, and that null goes to the
                        // converter unchanged.
                        _tmp_2 = _cursor.getString(_cursorIndexOfSecurityLevel);
                        _tmpSecurityLevel = securityLevelConverter.jsonToNestedIntList(_tmp_2);
                        final List<Permission> _tmpPermissions;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
                        _tmpPermissions = PermissionCodecKt.parsePermissions(_tmp_3);
                        final boolean _tmpCanEditActivationTime;
                        final int _tmp_4;
                        // Any non-zero stored value reads as true: a stored 1 or 2 gives true, and
                        // 0 gives false.
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEditActivationTime);
                        _tmpCanEditActivationTime = _tmp_4 != 0;
                        // The constructor arguments follow the table's column order, id first and
                        // the flag last.
                        _item = new KeychainEntity(_tmpId,_tmpDomainId,_tmpDomainName,_tmpName,_tmpStartDate,_tmpExpirationDate,_tmpSecurityLevel,_tmpPermissions,_tmpCanEditActivationTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, param0);
    }

    /**
     * Removes every keychain row. The true argument asks CoroutinesRoom to treat the call as a
     * transactional write.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> param0) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and released in
                // finally after it ends, so the next caller can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Without this call, endTransaction rolls the delete back. It is reached only
                    // when executeUpdateDelete did not throw.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, param0);
    }

    /**
     * Inserts every entity in one transaction. If one row fails, e.g. the third of three repeats
     * an existing id, the exception skips setTransactionSuccessful and the first two inserts are
     * rolled back too. An empty list inserts nothing.
     */
    @Override
    public Object saveAll(final List<KeychainEntity> devices,
            final Continuation<? super Unit> param1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfKeychainEntity.insert(devices);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, param1);
    }

    /**
     * Returns the row with the given id, or null when no row matches. A null id is bound as NULL,
     * and since `id = NULL` is never true in SQL, that call always yields null.
     */
    @Override
    public Object findById(final String keychainId,
            final Continuation<? super KeychainEntity> param1) {
        final String _sql = "SELECT * FROM keychain WHERE id = ? LIMIT 1";
        // There is one bind argument, at index 1. It is bound on the calling thread before the
        // Callable is handed off.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (keychainId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keychainId);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<KeychainEntity>() {
            @Override
            public KeychainEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
                    final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
                    final int _cursorIndexOfSecurityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "security_level");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCanEditActivationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit_activation_time");
                    final KeychainEntity _result;
                    // Only the first row is read, and LIMIT 1 already caps the result at one row.
                    // An empty cursor leaves the result null.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpDomainId;
                        _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
                        final String _tmpDomainName;
                        _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Date _tmpStartDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = timestampConverter.fromTimestamp(_tmp);
                        final Date _tmpExpirationDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
                        }
                        _tmpExpirationDate = timestampConverter.fromTimestamp(_tmp_1);
                        final List<List<Integer>> _tmpSecurityLevel;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSecurityLevel);
                        _tmpSecurityLevel = securityLevelConverter.jsonToNestedIntList(_tmp_2);
                        final List<Permission> _tmpPermissions;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
                        _tmpPermissions = PermissionCodecKt.parsePermissions(_tmp_3);
                        final boolean _tmpCanEditActivationTime;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCanEditActivationTime);
                        _tmpCanEditActivationTime = _tmp_4 != 0;
                        _result = new KeychainEntity(_tmpId,_tmpDomainId,_tmpDomainName,_tmpName,_tmpStartDate,_tmpExpirationDate,_tmpSecurityLevel,_tmpPermissions,_tmpCanEditActivationTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The query is released here after a single use, so each findById call needs a
                    // new acquire.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, param1);
    }
}
