package app.schedule.data

class NetworkTimeInstructionDataStore(
    private val hardwareInstructionService: HardwareInstructionService,
) {

    /**
     * Returns null when the service yields nothing. Bytes are narrowed like schedule instructions.
     */
    suspend fun getBy(domainId: String, hardwareId: String): TimeInstructionEntity? {
        return hardwareInstructionService.getTimeInstruction(domainId, hardwareId)
            .h { response ->
                TimeInstructionEntity(
                    null,
                    hardwareId = hardwareId,
                    message = response.b().map { it.toByte() }.toByteArray()
                )
            }
            .j().a()
    }
}
