/*
 * Works out a hardware activation status by asking the installer service first, and checks local
 * event logs when the service gives no clear answer. A failed service call turns into null. Null
 * is handled like a response that is not yet activated, not as Failed. Only a response that
 * carries an error maps to Failed.
 */
package app.domain.interactor

import arrow.core.Either
import app.data.eventlogs.EventLogRepository
import app.installer.InstallerService
import app.logging.Logger
import co.ixnovik.ixnovik.common.installer.HardwareActivationStatusResponse

class GetHardwareActivationStatus(
    private val eventLogRepository: EventLogRepository,
    private val installerService: InstallerService,
    logger: Logger
) {
    private suspend fun currentStatus(eventConfigurationId: String): HardwareActivationStatusResponse? {
        return when (val either = installerService.hardwareActivationStatus(eventConfigurationId)) {
            is Either.Left -> null
            is Either.Right -> either.b
        }
    }

    suspend operator fun invoke(eventConfigurationId: String): ActivationStatus {
        val currentStatus = currentStatus(eventConfigurationId)
        return when {
            // The error check runs first, so a response with both an error and isActivated set
            // reports Failed.
            currentStatus?.error != null -> ActivationStatus.Failed
            currentStatus?.isActivated == true -> ActivationStatus.Activated
            // Unknown or not yet activated: fall back to the local event logs
            else -> {
                val verifiedLocally = verifiedLocally(eventConfigurationId)
                if (verifiedLocally) ActivationStatus.Verified else ActivationStatus.Unverified
            }
        }
    }

    private suspend fun verifiedLocally(eventConfigurationId: String): Boolean {
        // Any stored activation log for this configuration counts as local verification.
        val logs = eventLogRepository.activationLogsForHardware(eventConfigurationId)
        return logs.isNotEmpty()
    }

}
