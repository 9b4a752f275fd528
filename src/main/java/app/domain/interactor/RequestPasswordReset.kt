/*
 * Asks the user service to reset a password, turning any failure Outcome into a SessionState while
 * success stays Unit.
 */
package app.domain.interactor

import app.user.UserService
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.core.SessionState

class RequestPasswordReset(private val userService: UserService) {

    suspend fun requestPasswordReset(email: String): Either<SessionState, Unit> =
        userService.resetPassword(email)
            .mapLeft(ResultMapper)

    private object ResultMapper : Function1<Outcome, SessionState> {
        // Idle maps to Initial, and every other Outcome maps to Done.
        override fun invoke(result: Outcome) = if (result == Outcome.Idle)
            SessionState.Initial else
            SessionState.Done
    }
}
