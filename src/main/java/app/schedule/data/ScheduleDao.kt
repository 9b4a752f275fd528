/*
 * Declares local schedule storage; observeLatest's Maybe yields at most one schedule per hardware
 * id.
 */
package app.schedule.data

import io.reactivex.Maybe

interface ScheduleDao {

    fun observeLatest(hardwareId: String): Maybe<ScheduleEntity>

    fun saveAll(schedule: List<ScheduleEntity>)

    fun deleteAll()

    fun insert(schedule: ScheduleEntity)

    fun delete(schedule: ScheduleEntity)
}
