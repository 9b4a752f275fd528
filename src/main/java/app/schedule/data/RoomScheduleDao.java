/*
 * Stores ScheduleEntity rows in the `schedule` table, keeping the instructions list as one string
 * made by ByteArrayListConverter. The single read, observeLatest, returns an RxJava Maybe that
 * runs its query on each subscription and completes empty when no row matches. The write methods
 * block the caller, reject main-thread calls and wrap each change in a transaction, so a failure
 * leaves the table unchanged. Rows are inserted with all their fields and deleted either by id or
 * all at once.
 */
package app.schedule.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.ixnovik.ixnovik.data.local.ByteArrayListConverter;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class RoomScheduleDao implements ScheduleDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ScheduleEntity> __insertionAdapterOfScheduleEntity;

    /**
     * Deletes one row matched on its id; delete uses it.
     */
    private final EntityDeletionOrUpdateAdapter<ScheduleEntity> __deletionOrUpdateAdapterOfScheduleEntity;

    /**
     * A reusable compiled DELETE of the whole table, acquired and released in deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public RoomScheduleDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduleEntity = new EntityInsertionAdapter<ScheduleEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT: an id that is already present fails the insert rather than
                // replacing the existing row.
                return "INSERT OR ABORT INTO `schedule` (`id`,`hardware_id`,`version`,`instructions`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ScheduleEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getHardwareId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHardwareId());
                }
                // version is a primitive int, so it has no NULL branch and is always bound.
                stmt.bindLong(3, value.getVersion());
                // Instructions are flattened into one string by serialize and read back with
                // parse, so the two converter methods must stay in step.
                final String _tmp = ByteArrayListConverter.serialize(value.getInstructions());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
            }
        };
        this.__deletionOrUpdateAdapterOfScheduleEntity = new EntityDeletionOrUpdateAdapter<ScheduleEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so no other field of the passed entity affects which row
                // is removed. A null id binds NULL and matches nothing.
                return "DELETE FROM `schedule` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ScheduleEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM schedule";
                return _query;
            }
        };
    }

    @Override
    public Maybe<ScheduleEntity> observeLatest(final String hardwareId) {
        final String _sql = "SELECT * FROM schedule WHERE hardware_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hardwareId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hardwareId);
        }
        // fromCallable defers the query until subscription and runs it again for each subscriber.
        // A null return completes the Maybe without a value.
        return Maybe.<ScheduleEntity>fromCallable(new Callable<ScheduleEntity>() {
            @Override
            public ScheduleEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
                    final ScheduleEntity _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        // id is nullable, so NULL is checked first; otherwise getInt would turn it
                        // into 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final List<byte[]> _tmpInstructions;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfInstructions);
                        _tmpInstructions = ByteArrayListConverter.parse(_tmp);
                        _result = new ScheduleEntity(_tmpId,_tmpHardwareId,_tmpVersion,_tmpInstructions);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The bound query stays alive for later
                    // subscriptions and is released in finalize.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void saveAll(final List<ScheduleEntity> instructionPacket) {
        // Room's check that throws when called on the main thread, unless the database was built
        // to allow main-thread queries.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScheduleEntity.insert(instructionPacket);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotMainThread();
        // The statement is acquired before the transaction and released after endTransaction, in
        // finally, so it is freed even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void insert(final ScheduleEntity entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScheduleEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ScheduleEntity entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle returns the count of rows removed, which is discarded here, so deleting an id
            // that is not stored finishes without error.
            __deletionOrUpdateAdapterOfScheduleEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
