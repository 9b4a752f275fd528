/*
 * Fetches a device's schedule payloads and its time instruction from the REST API, each for one
 * hardware id and event id. Both methods switch to the context from the scope provider and pass
 * the request through safeCall. They return safeCall's result unchanged.
 */
package app.schedule.data

import app.core.ScopeProvider
import app.data.RestApi
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class HardwareInstructionService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider
) {

    /**
     * Retrieve schedule payloads
     */
    suspend fun getSchedulePayload(hardwareId: String, eventId: String) = withContext(dispatcherProvider.scope) {
        safeCall {
            api.getHardwareSchedulePayloads(hardwareId, eventId)
        }
    }

    /**
     * Gets the time instruction for a hardware device
     */
    suspend fun getTimeInstruction(hardwareId: String, eventId: String) = withContext(dispatcherProvider.scope) {
        safeCall {
            api.getTimeInstructionPayload(hardwareId, eventId)
        }
    }

}
