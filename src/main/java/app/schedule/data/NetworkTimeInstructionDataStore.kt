/*
 * Fetches a hardware unit's time instruction and wraps its payload bytes in an unsaved
 * TimeInstructionEntity, returning null when the service result holds none.
 */
package app.schedule.data

class NetworkTimeInstructionDataStore(
    private val hardwareInstructionService: HardwareInstructionService,
) {

    suspend fun getBy(domainId: String, hardwareId: String): TimeInstructionEntity? {
        return hardwareInstructionService.getTimeInstruction(domainId, hardwareId)
            .map { response ->
                TimeInstructionEntity(
                    null,
                    hardwareId = hardwareId,
                    instruction = response.payload.map { it.toByte() }.toByteArray()
                )
            }
            .orNull()
    }
}
