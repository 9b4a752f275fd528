/*
 * The possible results of a session step: nothing happens, a nested transition paired with either
 * a session state or an optional verified unlock, or an access triggered by a device.
 */
package app.domain.interactor

import arrow.core.Either
import app.access.KeychainAccess
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.core.SessionState

sealed class StateTransition {
    object NoOp : StateTransition()

    class ResultTransition(
        val transition: StateTransition,
        val result: Either<SessionState, UnlockDoor.Verified?>
    ) : StateTransition()

    class TriggeredEvent(
        val trigger: DeviceKind,
        val deviceEvent: KeychainAccess
    ) : StateTransition()
}
