/*
 * Stores raw instruction bytes per hardware id in the `time_instruction` table; each blob is
 * written and read without conversion. observe returns an RxJava Maybe that queries one hardware
 * id on each subscription and completes empty when no row exists. Inserts, the per-hardware delete
 * and the full clear all block the caller, refuse the main thread and run in their own
 * transactions. The two deletes reuse shared compiled statements that are acquired and released
 * around each call.
 */
package app.schedule.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class RoomTimeInstructionDao implements TimeInstructionDao {
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR ABORT used by insert; a repeated id fails instead of
     * replacing the row.
     */
    private final EntityInsertionAdapter<TimeInstructionEntity> __insertionAdapterOfTimeInstructionEntity;

    /**
     * A reusable DELETE for one hardware id; delete rebinds its single argument on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * A reusable DELETE of the whole table, used by clear.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public RoomTimeInstructionDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimeInstructionEntity = new EntityInsertionAdapter<TimeInstructionEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `time_instruction` (`id`,`hardware_id`,`instruction`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final TimeInstructionEntity value) {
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
                // The byte array is bound as it is; a null array becomes NULL.
                if (value.getInstruction() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.getInstruction());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM time_instruction WHERE hardware_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM time_instruction";
                return _query;
            }
        };
    }

    @Override
    public Maybe<TimeInstructionEntity> observe(final String hardwareId) {
        final String _sql = "SELECT * FROM time_instruction WHERE hardware_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (hardwareId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hardwareId);
        }
        return Maybe.<TimeInstructionEntity>fromCallable(new Callable<TimeInstructionEntity>() {
            @Override
            public TimeInstructionEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
                    final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
                    final TimeInstructionEntity _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        // NULL is checked before getInt so that a missing id stays null instead of
                        // becoming 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final byte[] _tmpInstruction;
                        // getBlob returns the stored bytes, or null for NULL, with no converter in
                        // between.
                        _tmpInstruction = _cursor.getBlob(_cursorIndexOfInstruction);
                        _result = new TimeInstructionEntity(_tmpId,_tmpHardwareId,_tmpInstruction);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when the Callable is garbage-collected, so repeated
                // subscriptions can keep running the bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final List<TimeInstructionEntity> instruction) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTimeInstructionEntity.insert(instruction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotMainThread();
        // Acquire happens before the transaction and release after it, in finally, so the shared
        // statement is freed even if the delete throws.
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
    public void delete(final String hardwareId) {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The argument is bound after acquire because the compiled statement is shared between
        // calls; each call binds its own value before executing.
        int _argIndex = 1;
        if (hardwareId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, hardwareId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }
}
