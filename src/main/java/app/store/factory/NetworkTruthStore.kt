/*
 * Requests server time from the access service, sending the stored etag or an empty one, and wraps
 * the result as a LocalTruth. The truth property wraps this suspend call in an Rx Single on the
 * provided scope, so each subscription sends a new request.
 */
package app.store.factory

import android.content.SharedPreferences
import app.core.ScopeProvider
import h.a.a.j.o.account.AccessService
import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.core.SessionState
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class NetworkTruthStore(
  private val sharedPreferences: SharedPreferences, private val accessService: AccessService,
  private val dispatcherProvider: ScopeProvider
) {
  val truth: Single<Either<SessionState, LocalTruth>>
    get() = rxSingle(dispatcherProvider.scope) { fetchTruth() }

  suspend fun fetchTruth(): Either<SessionState, LocalTruth> {
    val etag = sharedPreferences.getString("etag", "") ?: ""
    // A failure maps to SessionState.Initial when the outcome is Idle, and to Done for any other
    // outcome.
    return accessService.exchangeSecurity(etag, RefreshReason.EXPIRED_SECURITY_TIME).map { LocalTruth(it.serverTime.time) }
      .mapLeft { if (it == Outcome.Idle) SessionState.Initial else SessionState.Done }
  }
}
