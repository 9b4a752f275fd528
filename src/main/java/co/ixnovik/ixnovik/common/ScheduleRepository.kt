/*
 * Declares suspending calls that fetch a schedule by hardware id, which may return null, and that
 * delete a given schedule.
 */
package co.ixnovik.ixnovik.common

interface ScheduleRepository {
    suspend fun fetchSchedule(hardwareId: String): Schedule?
    suspend fun deleteSchedule(schedule: Schedule)
}
