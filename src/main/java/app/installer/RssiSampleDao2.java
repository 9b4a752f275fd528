/*
 * Stores RSSI sample rows in the rssi_sample table through Room and lets callers save, delete,
 * look up, count and list recent rows. Two adapters built in the constructor hold the INSERT and
 * DELETE statements and bind entity fields to their placeholders. Read methods acquire a pooled
 * query, bind its arguments and map cursor rows back into RssiSampleEntity objects. Every method
 * hands its work to CoroutinesRoom.execute and delivers the result through the given continuation,
 * and each write runs inside an explicit transaction. Writes and reads share the same two
 * converters, so the points list and the dates round-trip through one encoding.
 */
package app.installer;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.ixnovik.ixnovik.data.local.DateConverter;
import co.ixnovik.ixnovik.data.local.IntegerListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RssiSampleDao2 implements RssiSampleDao {
    /**
     * Turns the points list into a string for the points column and back again; used by the insert
     * adapter and by both row-mapping loops.
     */
    private final IntegerListConverter listConverter = new IntegerListConverter();
    /**
     * Converts started_at and finished_at between Date and the Long stored in the column, in both
     * directions.
     */
    private final DateConverter dateConverter = new DateConverter();
    /**
     * The database that runs every statement; it also owns the transactions opened by the write
     * methods.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<RssiSampleEntity> insertAdapter;

    /**
     * Binds only the id, so deletion matches rows by id alone and ignores the entity's other
     * fields.
     */
    private final EntityDeletionOrUpdateAdapter<RssiSampleEntity> deleteAdapter;

    public RssiSampleDao2(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<RssiSampleEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RssiSampleEntity entity) {
                // Placeholder positions 1 to 6 follow the column list in createQuery below: id,
                // hardware_id, points, started_at, finished_at, user_id. Adding a column means
                // updating both together.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getHardwareId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getHardwareId());
                }
                // The converter's result is null-checked, so a null from it is stored as SQL NULL
                // rather than passed to bindString.
                String _tmp = listConverter.intListToJson(entity.getPoints());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // Dates are stored as the Long the converter returns; a null Long becomes NULL,
                // which the descending sort in findLatest places after every stored value.
                Long _tmp_1 = dateConverter.fromDate(entity.getStartedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                Long _tmp_2 = dateConverter.fromDate(entity.getFinishedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUserId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception.
                // Because the calling methods then never reach setTransactionSuccessful, the whole
                // batch rolls back.
                return "INSERT OR ABORT INTO `rssi_sample` (`id`,`hardware_id`,`points`,`started_at`,`finished_at`,`user_id`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RssiSampleEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RssiSampleEntity entity) {
                // An entity with a null id binds NULL, and because NULL never equals anything in
                // SQL, the query deletes no row for that entity.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `rssi_sample` WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object saveSamples(final List<RssiSampleEntity> entities, Continuation<? super Unit> p1) {
        // The true flag marks this as a write that Room runs in a transaction context; the
        // explicit begin and end below mark success only after every entity is inserted.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If handleMultiple throws, setTransactionSuccessful is skipped and endTransaction
                // in finally rolls back every insert in the batch.
                database.beginTransaction();
                try {
                    // Inserts the list one entity at a time with the same compiled statement; an
                    // empty list inserts nothing and still commits.
                    insertAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object deleteSamples(final List<RssiSampleEntity> entities, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs the DELETE once per entity and adds up the affected rows, though this
                    // method discards the total; the whole list commits or rolls back together.
                    deleteAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object findByHardwareId(String hardwareId, Continuation<? super List<RssiSampleEntity>> p1) {
        // The query is acquired from Room's pool before the coroutine starts and must be released
        // exactly once; the finally block inside call does that after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM rssi_sample WHERE hardware_id = ?", 1);
        // A null hardwareId binds NULL, and hardware_id = NULL is never true, so a null argument
        // returns an empty list rather than the rows that lack a hardware id.
        if (hardwareId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, hardwareId);
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<RssiSampleEntity>>() {
            @Override
            public List<RssiSampleEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, because SELECT
                    // * gives no fixed column order; getColumnIndexOrThrow fails at once if the
                    // table lacks a column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    // Sized to the row count in advance, so the list does not have to grow as rows
                    // are added.
                    final List<RssiSampleEntity> _result = new ArrayList<RssiSampleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RssiSampleEntity _item;
                        final Integer _tmpSampleId;
                        // Checked with isNull first, so a NULL id becomes a null Integer instead
                        // of whatever getInt returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpSampleId = null;
                        } else {
                            _tmpSampleId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final List<Integer> _tmpPoints;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPoints);
                        // The stored string goes back through the same converter that produced it
                        // on insert, which restores the points list.
                        _tmpPoints = listConverter.jsonToIntList(_tmp);
                        final Date _tmpStartedAt;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
                        }
                        _tmpStartedAt = dateConverter.toDate(_tmp_1);
                        final Date _tmpFinishedAt;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfFinishedAt);
                        }
                        _tmpFinishedAt = dateConverter.toDate(_tmp_2);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        // Arguments follow the entity's constructor order: id, hardware id,
                        // points, start, finish, user id.
                        _item = new RssiSampleEntity(_tmpSampleId,_tmpHardwareId,_tmpPoints,_tmpStartedAt,_tmpFinishedAt,_tmpUserId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and then releasing the query frees both even when mapping
                    // a row throws; the query must not be used after it is released.
                    _cursor.close();
                    query.release();
                }
            }
        }, p1);
    }

    @Override
    public Object countByHardwareId(String hardwareId, Continuation<? super Integer> p1) {
        // COUNT(id) counts only rows whose id is not NULL; for example, three rows with
        // hardware_id "A", one of them with a NULL id, give 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM rssi_sample WHERE hardware_id = ?", 1);
        if (hardwareId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, hardwareId);
        }
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate query returns one row even when nothing matches, so the count
                    // is normally 0 rather than null; null comes only from an empty cursor.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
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
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    @Override
    public Object findLatest(int limit, Continuation<? super List<RssiSampleEntity>> p1) {
        // Puts the newest finished_at values first; SQLite sorts NULL lowest, so rows with no
        // finish date come last in this descending order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM rssi_sample\n        ORDER BY finished_at DESC\n        LIMIT ?\n    ", 1);
        // For example, a limit of 3 over five rows returns the three with the largest finished_at.
        // A limit of 0 returns an empty list, and SQLite treats a negative limit as no limit.
        _statement.bindLong(1, limit);
        return CoroutinesRoom.execute(database, false, new Callable<List<RssiSampleEntity>>() {
            @Override
            public List<RssiSampleEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardware_id");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final List<RssiSampleEntity> _result = new ArrayList<RssiSampleEntity>(_cursor.getCount());
                    // Same row mapping as in findByHardwareId; any change to the entity's columns
                    // must be made in both loops.
                    while (_cursor.moveToNext()) {
                        final RssiSampleEntity _item;
                        final Integer _tmpSampleId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpSampleId = null;
                        } else {
                            _tmpSampleId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpHardwareId;
                        _tmpHardwareId = _cursor.getString(_cursorIndexOfHardwareId);
                        final List<Integer> _tmpPoints;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPoints);
                        _tmpPoints = listConverter.jsonToIntList(_tmp);
                        final Date _tmpStartedAt;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
                        }
                        _tmpStartedAt = dateConverter.toDate(_tmp_1);
                        final Date _tmpFinishedAt;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfFinishedAt);
                        }
                        _tmpFinishedAt = dateConverter.toDate(_tmp_2);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item = new RssiSampleEntity(_tmpSampleId,_tmpHardwareId,_tmpPoints,_tmpStartedAt,_tmpFinishedAt,_tmpUserId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    @Override
    public Object insertSample(final RssiSampleEntity entity, Continuation<? super Unit> p1) {
        // Same transaction pattern as saveSamples, applied to a single entity through the same
        // INSERT OR ABORT statement.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // As in saveSamples, a failure inside insert rolls back because
                // setTransactionSuccessful is never reached.
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }
}
