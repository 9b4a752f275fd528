/*
 * Fetches the cloud payload for a BLE name on the context from the scope provider, with safeCall
 * turning the result into an Either of an Outcome or the response.
 */
package app.data

import app.core.ScopeProvider
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.request.HardwarePayloadResponse
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class HardwareService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider,
) {

    suspend fun payload(bleName: String): Either<Outcome, HardwarePayloadResponse> {
        return withContext(dispatcherProvider.scope) {
            safeCall {
                api.getHardwarePayload(bleName = bleName)
            }
        }
    }
}
