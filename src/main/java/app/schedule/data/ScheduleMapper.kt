/*
 * Converts between the shared Schedule model and ScheduleEntity, keeping id, hardware id and
 * version, and mapping each Instruction to its message bytes and back.
 */
package app.schedule.data

import co.ixnovik.ixnovik.common.Instruction
import co.ixnovik.ixnovik.common.Schedule

fun Schedule.toEntity(): ScheduleEntity {
    return ScheduleEntity(id, hardwareId, version, instructions.map { it.message })
}

fun ScheduleEntity.toSchedule(): Schedule {
    return Schedule(id, hardwareId, version, instructions.map { Instruction(it) })
}
