/*
 * Holds a schedule's version and raw instruction bytes; id is null when built from network data.
 */
package app.schedule.data

data class ScheduleEntity(
    val id: Int?,
    val hardwareId: String,
    val version: Int,
    val instructions: List<ByteArray>
)
