/*
 * Gives installer flows suspend entry points to the backend REST API. Each method switches to the
 * context from dispatcherProvider.scope, makes one api call inside safeCall, and returns whatever
 * safeCall produces, so callers get one uniform result shape rather than raw responses. The class
 * keeps no state of its own beyond the two injected collaborators.
 */
package app.installer

import app.core.ScopeProvider
import app.data.RestApi
import co.ixnovik.ixnovik.common.installer.AddEventConfigurationDto
import co.ixnovik.ixnovik.common.installer.DomainDto
import co.ixnovik.ixnovik.common.installer.HardwareDto
import co.ixnovik.ixnovik.common.installer.RssiSampleEntity
import co.ixnovik.ixnovik.common.installer.toDto
import co.ixnovik.ixnovik.common.request.PushReplyRequest
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class InstallerService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider
) {
    /**
     * Like every method here, the return type is inferred from safeCall, so changing safeCall's
     * signature changes the result type seen by all callers.
     */
    suspend fun activateDoor(hardwareId: String) = withContext(dispatcherProvider.scope) {
        safeCall {
            api.requestHardwareActivation(hardwareId)
        }
    }

    /**
     * Registers the door in a domain by posting an event configuration. The BLE name becomes the
     * configuration name, and the domain and hardware are referenced by id only.
     */
    suspend fun addDoorToDomain(
        hardwareId: String,
        domainId: String,
        bleName: String,
        hardwareName: String,
        sequentialNumber: Int
    ) = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.addEventConfiguration(
                AddEventConfigurationDto(
                    name = bleName,
                    domain = DomainDto(domainId),
                    hardwareSequentialNumber = sequentialNumber,
                    hardware = HardwareDto(hardwareId)
                ))
        }
    }

    /**
     * toDto runs inside the safeCall block, so anything the conversion throws reaches safeCall the
     * same way a failing request would.
     */
    suspend fun addRssiSample(rssiStatistic: RssiSampleEntity) = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.addRssiSample(rssiStatistic.toDto())
        }
    }

    suspend fun countRssiSamples(hardwareId: String, apiKey: String) =  withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.countRssiSamples(hardwareId, apiKey)
        }
    }

    /**
     * The BLE name used as the lookup key here is the same value that addDoorToDomain stores as
     * the configuration name.
     */
    suspend fun eventConfigsByBle(bleName: String) = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.getEventConfigurations(bleName)
        }
    }

    suspend fun hardwareActivationStatus(hardwareId: String) = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.getHardwareActivation(hardwareId)
        }
    }

    suspend fun hardwareByBle(bleName: String, apiKey: String) = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.getHardwareByBleName(bleName, apiKey)
        }
    }

    /**
     * Wraps the raw reply text in a PushReplyRequest before sending it to the debug reply
     * endpoint.
     */
    suspend fun pushReply(reply: String) = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.pushDebugReply(PushReplyRequest(reply))
        }
    }

    suspend fun rssiEstimationIntervals() = withContext(dispatcherProvider.scope) {
        return@withContext safeCall {
            api.getRssiEstimationIntervals()
        }
    }
}
