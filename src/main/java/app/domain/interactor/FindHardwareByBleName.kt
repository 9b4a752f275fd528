/*
 * Resolves a BLE name and public key to a hardware id, with the id on the right and a SessionState
 * on the left. Names under four characters fail as TooShort without calling the installer service.
 */
package app.domain.interactor

import app.installer.InstallerService
import arrow.core.Either
import arrow.core.left
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.core.SessionState

class FindHardwareByBleName(
    private val installerService: InstallerService,
) {

    suspend operator fun invoke(name: String, pubKey: String): Either<SessionState, String> {
        return if (name.length < 4) {
            FindHardwareResult.TooShort.left()
        } else {
            installerService
                .hardwareByBle(name, pubKey)
                .map { it.hardwareId }
                .mapLeft {
                    // An idle outcome maps back to the initial state. A notice or error carries
                    // its message into Failure, and any other outcome becomes Done.
                    if (it is Outcome.Idle) return@mapLeft SessionState.Initial
                    when (
                        val value = when (it) {
                            is Outcome.Notice -> it.message
                            is Outcome.Error -> it.message
                            else -> null
                        }
                    ) {
                        null -> SessionState.Done
                        else -> FindHardwareResult.Failure(value)
                    }
                }
        }
    }

    sealed class FindHardwareResult : SessionState.Base() {
        object TooShort : FindHardwareResult()
        class Failure(val message: String) : FindHardwareResult()
    }

}
