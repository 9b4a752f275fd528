package co.ixnovik.ixnovik.core

import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome

/**
 * The device's push registration with the app's server (FirebasePushManager): subscribe at sign
 * in, trySubscribe at app start, onTokenChanged from the messaging service, and
 * awaitLocationResult to drop the token at sign out.
 */
interface LocationSettingsGate {
    suspend fun subscribe(): Either<Outcome, Unit>
    fun onTokenChanged(token: String)
    fun trySubscribe()
    suspend fun awaitLocationResult(): Either<Outcome, Unit>
}
