/*
 * Activates a door for a hardware id in a fixed order: first flush locally stored activation logs
 * through the pusher, then submit RSSI samples, then call the installer service. If the flush
 * fails, it stops early and returns the initial session state on the left. Service failures are
 * mapped to Granted, Denied or Done, and any success becomes Completed.
 */
package app.domain.interactor

import app.data.eventlogs.EventLogPusher
import app.data.eventlogs.EventLogRepository
import app.installer.InstallerService
import arrow.core.Either
import arrow.core.left
import co.ixnovik.ixnovik.common.Outcome as AppOutcome
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.installer.HardwareActivationStatusResponse
import co.ixnovik.ixnovik.core.SessionState

class ActivateDoor(
    private val eventLogRepository: EventLogRepository,
    private val eventLogPusher: EventLogPusher,
    private val installerService: InstallerService,
    private val submitRssiSamples: SubmitRssiSamples
) {

    /**
     * Extending SessionState.Base lets these results travel on the Left side with other session
     * states.
     */
    sealed class Outcome : SessionState.Base() {
        object Granted : Outcome()

        object Denied : Outcome()
    }

    object Completed

    suspend operator fun invoke(hardwareId: String): Either<SessionState, Completed> {
        if (!pushLocalLogs(hardwareId)) {
            return SessionState.Initial.left()
        }
        submitRssiSamples.submitForHardware(hardwareId)
        return installerService.activateDoor(hardwareId)
            .map(ActivationStatusMapper)
            .mapLeft(StatusToOutcomeMapper)
    }

    // Keeps pushing until no local logs remain for the hardware or a push fails.
    private suspend fun pushLocalLogs(hardwareId: String): Boolean {
        var result = true
        // The repository is re-queried on each pass, so the loop depends on each successful push
        // clearing those logs; with no logs it never pushes and returns true.
        while (eventLogRepository.activationLogsForHardware(hardwareId).isNotEmpty()) {
            result = eventLogPusher.submitManually(RefreshReason.USER).isRight()
            if (!result) {
                break
            }
        }
        return result
    }

    private object ActivationStatusMapper :
        (HardwareActivationStatusResponse) -> Completed {
        /**
         * The response content is dropped, because only success matters.
         */
        override fun invoke(response: HardwareActivationStatusResponse) = Completed
    }

    private object StatusToOutcomeMapper : (AppOutcome) -> SessionState {
        /**
         * A Notice on the failure side counts as Granted, and any other status ends as Done.
         */
        override fun invoke(status: AppOutcome) = when (status) {
            is AppOutcome.Notice -> Outcome.Granted
            is AppOutcome.Error -> Outcome.Denied
            else -> SessionState.Done
        }
    }

}
