/*
 * Room data-access interface for the instruction table, with lookups and deletions keyed by
 * hardware id.
 */
package app.schedule.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Maybe

@Dao
interface TimeInstructionDao {

  @Query("SELECT * FROM instruction WHERE hardware_id = :hardwareId")
  fun observe(hardwareId: String): Maybe<TimeInstructionEntity>

  /**
   * Uses Room's default abort-on-conflict, so a row repeating a stored hardware_id fails the
   * unique index.
   */
  @Insert
  fun insert(timeInstruction: List<TimeInstructionEntity>)

  @Query("DELETE from instruction WHERE hardware_id = :hardwareId")
  fun delete(hardwareId: String)

  @Query("DELETE FROM instruction")
  fun clear()

}
