/*
 * Room access for the event_logs table: single inserts, lookups by id and by user and activity, an
 * oldest-first capped read, a live row count and batch deletion.
 */
package app.data.eventlogs

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface EventLogDao {

    /**
     * ABORT makes an insert whose log_id already exists fail with an exception. The return value
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: EventLogEntity): Long

    /**
     * Results come newest first by local_timestamp.
     */
    @Query("SELECT * FROM event_logs WHERE user_id = :userId AND activity = :activity ORDER BY local_timestamp DESC")
    suspend fun findLogsByHardware(hardwareId: String, activity: Activity2): List<EventLogEntity>

    @Query("SELECT * FROM event_logs WHERE log_id = :id")
    suspend fun findById(id: Long): EventLogEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(log: EventLogEntity): Long

    /**
     * Returns logs from createdBefore onward, inclusive and oldest first, capped at limit rows.
     */
    @Query("SELECT * FROM event_logs WHERE local_timestamp >= :since ORDER BY local_timestamp ASC LIMIT :count")
    suspend fun findLogsSince(limit: Int, createdBefore: Date): List<EventLogEntity>

    /**
     * Room re-runs this query and emits a new count whenever event_logs changes.
     */
    @Query("SELECT COUNT(*) FROM event_logs")
    fun observeCount(): Flow<Int>

    /**
     * Removes the given rows by their log_id.
     */
    @Delete
    suspend fun deleteAll(logs: List<EventLogEntity>)

}
