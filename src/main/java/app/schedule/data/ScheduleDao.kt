package app.schedule.data

/**
 * Persistence operations for ScheduleEntity values, looked up per hardwareId.
 */
interface ScheduleDao {

    fun observeLatest(hardwareId: String): k.b.l<ScheduleEntity>

    fun saveAll(schedule: List<ScheduleEntity>)

    fun deleteAll()

    fun insert(schedule: ScheduleEntity)

    fun delete(schedule: ScheduleEntity)
}
