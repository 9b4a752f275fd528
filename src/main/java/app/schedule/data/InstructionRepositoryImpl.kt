package app.schedule.data

import app.data.key.KeyRepository
import co.ixnovik.ixnovik.common.MessageChannel
import co.ixnovik.ixnovik.common.ReceivedMessage
import kotlinx.coroutines.rx2.await

/**
 * Instruction repository backed by [InstructionLocalStore], with a network fallback
 */
class InstructionRepositoryImpl(
    private val localDataStore: InstructionLocalStore,
    private val networkDataStore: NetworkTimeInstructionDataStore,
    private val keyRepository: KeyRepository
) : MessageChannel {

    /**
     * Removes stored instructions for the given [hardwareId]
     */
    override suspend fun send(hardwareId: String) {
        // Dropping the local copy makes the next receive for this id go to the network.
        localDataStore.deleteInstructions(hardwareId)
    }

    /**
     * Attempts to get the time instruction for a given [hardwareId]
     *
     * Looks inside the local db first, and then falls back to retrieving from the network
     */
    override suspend fun receive(hardwareId: String): ReceivedMessage? {
        val foundInstruction = localDataStore.getInstruction(hardwareId)

        // A local hit is returned without contacting the network, even if stale.
        if (foundInstruction != null) {
            return foundInstruction.toTimeInstruction()
        }

        // Without a key for this hardware there is no domain id, so return null.
        val key = keyRepository.getByHardwareId(hardwareId).await() ?: return null

        // The network result is not written back to the local store, so repeated misses repeat the
        // request.
        return networkDataStore.getBy(key.domainId, hardwareId)?.toTimeInstruction()
    }

}
