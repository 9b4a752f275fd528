/*
 * Fetches a hardware unit's schedule payloads from the instruction service and builds an unsaved
 * ScheduleEntity from them, turning each payload's numbers into one byte-array instruction.
 */
package app.schedule.data

import co.ixnovik.ixnovik.common.Instruction
import co.ixnovik.ixnovik.common.Schedule

class NetworkScheduleDataStore(
    private val hardwareInstructionService: HardwareInstructionService,
) {

    suspend fun getLatest(domainId: String, hardwareId: String): ScheduleEntity? {
        // A failed service result collapses to null here, just like a missing schedule.
        val instructions = hardwareInstructionService.getSchedulePayload(domainId, hardwareId)
            .orNull() ?: return null

        // All payload responses share the version of the first one
        val version = instructions.firstOrNull()?.version ?: return null

        // An empty payload list already returned null above. toByte keeps only the low 8 bits, so
        // 200 becomes -56.
        return Schedule(
            null,
            hardwareId = hardwareId,
            version = version,
            instructions = instructions.map { instruction ->
                Instruction(instruction.payload.map { it.toByte() }.toByteArray())
            }
        ).toEntity()
    }
}
