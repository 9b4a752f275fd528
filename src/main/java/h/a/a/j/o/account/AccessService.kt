/*
 * Wraps two access-key REST calls in suspend functions that switch to the context given by
 * dispatcherProvider.scope and pass the call through safeCall, so each returns an Either with an
 * Outcome on its left side. Both calls turn the refresh reason into a request header.
 */
package h.a.a.j.o.account

import app.core.ScopeProvider
import app.data.RestApi
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.request.DownloadAccessKeys2Response
import co.ixnovik.ixnovik.common.request.ExchangeSecurity2Response
import co.ixnovik.ixnovik.common.toHeader
import co.ixnovik.ixnovik.network.safeCall
import kotlinx.coroutines.withContext

class AccessService(
    private val api: RestApi,
    private val dispatcherProvider: ScopeProvider
) {

    suspend fun downloadAccessKeys(reason: RefreshReason): Either<Outcome, DownloadAccessKeys2Response> = withContext(dispatcherProvider.scope) {
        safeCall {
            api.getKeychain(reason.toHeader())
        }
    }

    /**
     * The serial may be null and is handed to the API unchanged, together with the reason header.
     */
    suspend fun exchangeSecurity(serial: String?, reason: RefreshReason): Either<Outcome, ExchangeSecurity2Response> = withContext(dispatcherProvider.scope) {
        safeCall {
            api.exchangeSecurity(serial, reason.toHeader())
        }
    }
}
