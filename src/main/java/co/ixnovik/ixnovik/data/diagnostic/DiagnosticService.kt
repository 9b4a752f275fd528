/*
 * Maps diagnostic entities into one AddDiagnosticsRequest and posts it through RestApi; trySend
 * returns failure as Left, and send turns it into an erroring Completable.
 */
package co.ixnovik.ixnovik.data.diagnostic

import arrow.core.Either
import app.core.ScopeProvider
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.common.request.AddDiagnosticsRequest
import app.data.RestApi
import co.ixnovik.ixnovik.data.diagnostic.mapper.AddDiagnosticRequestMapper
import co.ixnovik.ixnovik.network.safeCall
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class DiagnosticService(
  private val api: RestApi,
  private val mapper: AddDiagnosticRequestMapper,
  private val dispatcherProvider: ScopeProvider
) {

  fun send(diagnostics: List<DiagnosticEntity>): Completable =
    rxCompletable(dispatcherProvider.scope) {
      // A thrown exception surfaces as the Completable's onError, and a Right value completes it.
      trySend(diagnostics).fold(ifLeft = { throw Exception("Diagnostics not sent: $it") }, ifRight = { })
    }

  suspend fun trySend(diagnostics: List<DiagnosticEntity>): Either<Outcome, Unit> {
    // An empty list still produces and sends a request with no entries.
    val addRequest = AddDiagnosticsRequest(diagnostics.map { mapper.transform(it) })
    return safeCall(dispatcherProvider.scope) { api.addDiagnostics(addRequest) }
  }
}
