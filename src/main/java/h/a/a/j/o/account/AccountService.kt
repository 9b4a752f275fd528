/*
 * Runs the login, sign-out and device-token REST calls on the context from
 * dispatcherProvider.scope, each through safeCall, so every result is an Either with an Outcome on
 * its left side. The token update joins the caller's token and channels with the injected
 * DeviceInfo id and timezone.
 */
package h.a.a.j.o.account

import app.core.ScopeProvider
import app.data.RestApi
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.request.LoginRequest
import co.ixnovik.ixnovik.common.request.LoginResponse
import co.ixnovik.ixnovik.common.request.UpdateDeviceTokenRequest
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class AccountService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider,
    private val deviceInformation: DeviceInfo
) {

    suspend fun login(email: String, password: String): Either<Outcome, LoginResponse> = withContext(dispatcherProvider.scope) {
        safeCall {
            api.login(LoginRequest(email, password))
        }
    }

    /**
     * Only the server call is made here, and no local state is changed.
     */
    suspend fun notifySignOut(): Either<Outcome, Unit> = withContext(dispatcherProvider.scope) {
        safeCall {
            api.logout()
        }
    }

    /**
     * Updates the device token for this device.
     */
    suspend fun updateDeviceToken(token: String?, channels  : List<String>): Either<Outcome, Unit> = withContext(dispatcherProvider.scope) {
        safeCall {
            val id = deviceInformation.id
            // The token may be null and is sent as given, with a fixed app name and identifier.
            val request = UpdateDeviceTokenRequest(
                deviceToken = token,
                channels = channels,
                appName = "Keyhaven",
                appIdentifier = "com.example.keyhaven",
                timezone = deviceInformation.timezone
            )
            api.updateDeviceToken(id, request)
        }
    }

}
