/*
 * Checks a password change locally, then sends it to the server and turns the outcome into a
 * screen state. Inside a coroutineScope the request runs in an async block, which hands the
 * response to `on` with TokenUpdateFunction so the session token can be saved. The block returns
 * the response unchanged. The Deferred is passed to OngoingSessionHolder before it is awaited. The
 * awaited Either is then folded: SuccessMapper turns a ChangePasswordResponse into Done, and
 * transformError turns a failure into Initial or Disconnected.
 */
package app.domain.interactor

import app.session.SessionProvider
import app.user.UserService
import app.util.fold
import app.util.on
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome as ResponseFailure
import co.ixnovik.ixnovik.common.request.ChangePasswordResponse
import co.ixnovik.ixnovik.features.home.ScreenState as PasswordChangeStatus
import co.ixnovik.ixnovik.network.OngoingSessionHolder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ChangePasswordInteractor(
        private val userService: UserService,
        private val invalidSessionNotifier: OngoingSessionHolder,
        private val sessionManager: SessionProvider
) {

    /**
     * Takes in a current password, a new password, and a confirmation of the new password
     *
     * @return Failed when the confirmation differs from the new password, Connected when the new
     * password is shorter than six characters, otherwise the mapped result of the server request.
     */
    suspend fun changePassword(currentPassword: String,
                               newPassword: String,
                               confirmPassword: String): PasswordChangeStatus {

        // The confirmation is checked before the length, so "abc" with "abd" gives Failed, not the
        // short-password result.
        if(newPassword != confirmPassword)
            return PasswordChangeStatus.Failed
        // A five-character password such as "abcde" returns Connected here, and no request is
        // sent.
        if(newPassword.length < 6)
            return PasswordChangeStatus.Connected

        return coroutineScope {
            val deferredResponse: Deferred<Either<ResponseFailure, ChangePasswordResponse>> = async {
                val response = userService.changePassword(currentPassword, newPassword)

                // Any token save happens inside the async block, before the caller's await
                // resumes.
                response.on(TokenUpdateFunction())

                response
            }

            // The holder gets the in-flight Deferred, not the finished result.
            invalidSessionNotifier.setOngoingSession(deferredResponse)

            deferredResponse.await()
                    .fold(SuccessMapper, ::transformError)
        }
    }

    private fun transformError(v: ResponseFailure): PasswordChangeStatus = v.toPasswordChangeStatus()

    /**
     * A Notice failure maps to Initial; every other failure type maps to Disconnected.
     */
    private fun ResponseFailure.toPasswordChangeStatus(): PasswordChangeStatus = when (this) {
        is ResponseFailure.Notice -> PasswordChangeStatus.Initial
        else -> PasswordChangeStatus.Disconnected
    }

    /**
     * Stores the new session token.
     */
    private fun updateSessionToken(response: ChangePasswordResponse) {
        response.saveSessionToken()
    }

    private fun ChangePasswordResponse.saveSessionToken() {
        sessionManager.saveToken(this.sessionToken)
    }

    /**
     * This is an inner class so it can reach sessionManager through updateSessionToken.
     */
    private inner class TokenUpdateFunction : (ChangePasswordResponse) -> Unit {
        override fun invoke(p1: ChangePasswordResponse) = updateSessionToken(p1)
    }

    /**
     * SuccessMapper ignores the response content and always returns Done.
     */
    private object SuccessMapper : (ChangePasswordResponse) -> PasswordChangeStatus.Done {
        override fun invoke(it: ChangePasswordResponse): PasswordChangeStatus.Done = PasswordChangeStatus.Done
    }

}
