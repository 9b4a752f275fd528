/*
 * Checks login input, optionally subscribes through the location-settings gate, then calls the
 * account service and turns the result into an Either of SessionState or LoginSuccess. Failures
 * from both the subscription and the login call go through mapResult. On success, onSuccess stores
 * the token and user and starts the follow-up refreshes before the Right is returned.
 */
package app.domain.interactor

import app.data.accesssynchronizer.AccessSynchronizer
import h.a.a.j.o.account.AccountService
import app.user.LocalUserDataStore
import app.session.SessionProvider
import arrow.core.Either
import arrow.core.left
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.request.LoginResponse
import co.ixnovik.ixnovik.common.request.toUser
import co.ixnovik.ixnovik.core.LocationSettingsGate
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.RefreshKeysTrigger

class Login(
    private val accountService: AccountService,
    private val localUserDataStore: LocalUserDataStore,
    private val accessSynchronizer: AccessSynchronizer,
    private val pushManager: LocationSettingsGate,
    private val sessionManager: SessionProvider,
    private val diagnosticDispatcher: DiagnosticDispatcher,
) {
    suspend operator fun invoke(
        userName: String,
        password: String,
        rememberMe: Boolean,
    ): Either<SessionState, LoginSuccess> {
        // Empty inputs are rejected before any network call, and an empty user name is checked
        // first, so it wins when both fields are empty.
        if (userName.isEmpty()) return LoginOutcome.EmptyLoginName.left()
        if (password.isEmpty()) return LoginOutcome.ServerMessage.left()

        if (rememberMe) {
            val pushResult = pushManager.subscribe()
            // A failed subscription returns early, so the account service is never called when
            // rememberMe is true and subscribe yields Left.
            if (pushResult is Either.Left) return pushResult.mapLeft { mapResult(it) }
        }

        val result = accountService.login(userName, password)
        // onSuccess finishes before the result is returned, so callers see Right only after the
        // token, user and refresh steps have run.
        if (result is Either.Right) onSuccess(result.b)
        return result.bimap({ mapResult(it) }, { LoginSuccess })
    }

    private fun mapResult(v: Outcome): SessionState = when (v) {
        is Outcome.Notice -> v.toOutcome()
        is Outcome.Error -> v.toOutcome()
        Outcome.Idle -> Outcome.Idle.toOutcome()
        else -> SessionState.Done
    }

    private fun Outcome.Notice.toOutcome() = LoginOutcome.NetworkFailure

    private fun Outcome.Error.toOutcome() = mapServerResponse(this)

    /**
     * Code 808 is matched before the 800..900 range and gives SessionExpired. For example, 850
     * with message "Bad" gives SessionState.Error("Bad"), while 850 with a null message and 404
     * both give Done.
     */
    private fun mapServerResponse(error: Outcome.Error): SessionState = when (error.code) {
        808 -> LoginOutcome.SessionExpired
        in 800..900 -> {
            val errorMessage = error.message
            if (errorMessage != null) {
                SessionState.Error(errorMessage)
            } else {
                SessionState.Done
            }
        }

        else -> SessionState.Done
    }

    private fun Outcome.Idle.toOutcome() = SessionState.Initial

    /**
     * Further initialization of user specific data.
     */
    internal suspend fun onSuccess(response: LoginResponse) {
        sessionManager.saveToken(response.apiToken())
        localUserDataStore.saveCurrentUser(response.toUser())
        accessSynchronizer.synchronize(RefreshReason.LOGIN)
        diagnosticDispatcher.dispatchRefreshKeys(RefreshKeysTrigger.LOGIN)
    }

    /**
     * LoginOutcome extends SessionState.Base, so its objects can be returned as the Left of
     * invoke.
     */
    sealed class LoginOutcome : SessionState.Base() {
        object SessionExpired : LoginOutcome()
        object NetworkFailure : LoginOutcome()
        object ServerMessage : LoginOutcome()
        object EmptyLoginName : LoginOutcome()
    }

    object LoginSuccess
}
