/*
 * Reads and writes domain rows for DomainDao through Room. Each method is a Kotlin suspend
 * function seen from Java, so it returns Object (the result or COROUTINE_SUSPENDED) and hands a
 * Callable to CoroutinesRoom.execute, which runs it on a Room dispatcher and resumes the caller.
 * The permissions map lives in one text column: it is written through toPermissionString and read
 * back through parsePermissions. Both queries turn rows into DomainEntity through the shared read
 * helper, and each pooled statement taken here is given back in a finally block.
 */
package app.core.common.data.domain;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.domain.DomainDao;
import app.domain.DomainEntity;
import app.keychain.data.PermissionCodecKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed DomainDao for the domain table, in the style of the generated DAOs. Reads run
 * outside a transaction and writes inside one.
 */
public final class DomainDaoImpl implements DomainDao {
    private final RoomDatabase __db;

    /**
     * With OR REPLACE, a row that breaks a uniqueness constraint replaces the existing row instead
     * of failing the insert, so a repeated key keeps the values inserted last.
     */
    private final EntityInsertionAdapter<DomainEntity> __insertionAdapterOfDomainEntity;

    /**
     * One compiled DELETE reused across clear calls. acquire returns the shared statement when it
     * is free and a new one otherwise, so every use must end with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DomainDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDomainEntity = new EntityInsertionAdapter<DomainEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `domain` (`id`,`name`,`permissions`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DomainEntity value) {
                // Parameters are 1-based and follow the column order of the INSERT; bindString
                // rejects a null id or name.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, PermissionCodecKt.toPermissionString(value.getPermissions()));
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM domain";
            }
        };
    }

    /**
     * Looks up the three column indexes once by name, throwing IllegalArgumentException if one is
     * missing, then moves through the rows from before the first; an empty cursor gives an empty
     * list. The caller closes the cursor.
     */
    private static List<DomainEntity> read(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final List<DomainEntity> _result = new ArrayList<DomainEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new DomainEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                    PermissionCodecKt.parsePermissions(_cursor.getString(_cursorIndexOfPermissions))));
        }
        return _result;
    }

    @Override
    public Object getAll(final Continuation<? super List<DomainEntity>> continuation) {
        // Taken from Room's query pool and released in the callable's finally once the cursor has
        // been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM domain", 0);
        // false picks Room's query dispatcher instead of the transaction dispatcher, unless the
        // caller is already inside a Room transaction, whose dispatcher is then reused.
        return CoroutinesRoom.execute(__db, false, new Callable<List<DomainEntity>>() {
            @Override
            public List<DomainEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return read(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Null when no row has this id.
     */
    @Override
    public Object findById(final String id, final Continuation<? super DomainEntity> continuation) {
        // LIMIT 1 stops at the first match, so read returns a list of zero or one entities; a size
        // of 1 reserves the single ? bound next.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM domain WHERE id = ? LIMIT 1", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(__db, false, new Callable<DomainEntity>() {
            @Override
            public DomainEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<DomainEntity> _result = read(_cursor);
                    return _result.isEmpty() ? null : _result.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the transaction begins and given back after it
                // ends, so an exception in between still returns it to the pool.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Without this call endTransaction rolls the delete back; an exception from
                    // executeUpdateDelete skips it and leaves the table unchanged.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<DomainEntity> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All rows go in one transaction: a failure on any row rolls back the whole
                    // list, and an empty list commits nothing.
                    __insertionAdapterOfDomainEntity.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
