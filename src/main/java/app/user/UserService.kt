package app.user

import app.core.ScopeProvider
import app.data.RestApi
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.request.ChangePasswordRequest
import co.ixnovik.ixnovik.common.request.ChangePasswordResponse
import co.ixnovik.ixnovik.common.request.MeResponse
import co.ixnovik.ixnovik.common.request.PermissionsResponse
import co.ixnovik.ixnovik.common.request.ResetPasswordRequest
import co.ixnovik.ixnovik.common.request.SetProfileRequest
import co.ixnovik.ixnovik.common.request.SetProfileResponse
import co.ixnovik.ixnovik.network.safeCall
import arrow.core.Either
import kotlinx.coroutines.withContext

/**
 * Every method runs its call in the context from dispatcherProvider.scope and returns through
 * safeCall, so callers get the Either described on each method.
 */
class UserService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider,
) {

    /**
     * Accept Terms of Service.
     *
     * @return [Either.Left] with an [Outcome] on error, or [Either.Right] with
     *   Unit on success.
     */
    suspend fun acceptTermsOfService(): Either<Outcome, Unit> = withContext(dispatcherProvider.scope) {
        // Success carries no data beyond Unit.
        safeCall {
            api.acceptTos()
        }
    }

    /**
     * Change password.
     *
     * @return [Either.Left] with an [Outcome] on error, or [Either.Right] with
     *   the server's response on success.
     */
    suspend fun changePassword(
        password: String,
        newPassword: String,
    ): Either<Outcome, ChangePasswordResponse> = withContext(dispatcherProvider.scope) {
        // Neither password is checked here, so empty or identical values reach the server as
        // given.
        safeCall {
            api.changePassword(
                ChangePasswordRequest(
                    password = password,
                    newPassword = newPassword,
                ),
            )
        }
    }

    /**
     * Get current user profile.
     *
     * @return [Either.Left] with an [Outcome] on error, or [Either.Right] with
     *   the user profile on success.
     */
    suspend fun me(): Either<Outcome, MeResponse> = withContext(dispatcherProvider.scope) {
        safeCall {
            api.getMe()
        }
    }

    /**
     * Get user permissions.
     *
     * @return [Either.Left] with an [Outcome] on error, or [Either.Right] with
     *   permissions on success.
     */
    suspend fun permissions(): Either<Outcome, PermissionsResponse> = withContext(dispatcherProvider.scope) {
        safeCall {
            api.getPermissions()
        }
    }

    /**
     * Request password reset.
     *
     * @return [Either.Left] with an [Outcome] on error, or [Either.Right] with
     *   Unit on success.
     */
    suspend fun resetPassword(
        email: String,
    ): Either<Outcome, Unit> = withContext(dispatcherProvider.scope) {
        // The email is sent without any format check. Success carries no data beyond Unit.
        safeCall {
            api.resetPassword(ResetPasswordRequest(email = email))
        }
    }

    /**
     * Update user profile.
     *
     * @return [Either.Left] with an [Outcome] on error, or [Either.Right] with
     *   the updated profile on success.
     */
    suspend fun setProfile(
        firstName: String,
        lastName: String,
        password: String,
        signedTos: Boolean?,
    ): Either<Outcome, SetProfileResponse> = withContext(dispatcherProvider.scope) {
        // The request is built before entering safeCall
        val request = SetProfileRequest(
            firstName = firstName,
            lastName = lastName,
            password = password,
            signedTos = signedTos,
        )
        // Only the api call sits inside safeCall. A null signedTos is passed on as null,
        // since no default is chosen here.
        safeCall {
            api.setProfile(request)
        }
    }
}
