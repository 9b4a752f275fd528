/*
 * Checks an add-door form and asks the installer service to attach a piece of hardware to a
 * domain. On success it returns the door's name. On failure it turns the service's outcome into a
 * session state.
 */
package app.domain.interactor

import app.installer.InstallerService
import app.logging.Logger
import arrow.core.Either
import arrow.core.left
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.core.SessionState as Failure
import co.ixnovik.ixnovik.features.installer.AddDoorForm

class AddDoor(
    private val logger: Logger,
    private val installerService: InstallerService
) {

    suspend fun submitForm(
        hardwareId: String,
        domainId: String,
        form: AddDoorForm
    ): Either<Failure, DoorName> {
        // An unsubmittable form is rejected before the installer service is called.
        if (!form.submittable) {
            return AddDoorFailure.InvalidForm.left()
        }

        val name = form.name!!
        val timeZoneId = form.timeZone
        val activationTime = form.activationTime

        return installerService.addDoorToDomain(hardwareId, domainId, name, timeZoneId, activationTime)
            .map { DoorName(name) }
            .mapLeft { outcome ->
                when (outcome) {
                    is Outcome.Idle -> Failure.Initial
                    else -> {
                        // An Error that has a message becomes Failure.Error with that message. Any
                        // other non-Idle outcome, including an Error without a message, is logged
                        // and becomes Done.
                        val errorMessage = (outcome as? Outcome.Error)?.message
                        if (errorMessage != null) Failure.Error(errorMessage) else {
                            logger.logInfo("Failed to add hardware: $hardwareId to domain $domainId")
                            Failure.Done
                        }
                    }
                }
            }
    }

    sealed class AddDoorFailure : Failure.Base() {
        object InvalidForm : AddDoorFailure()
    }

    class DoorName(val doorName: String)
}
