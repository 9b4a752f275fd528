/*
 * Time source contract: remote fetch and lookup as Singles that fail with SessionState, plus an
 * optional approved value.
 */
package app.store.factory

import arrow.core.Either
import co.ixnovik.ixnovik.core.SessionState
import io.reactivex.Single

interface TruthSource {
  fun fetchRemote(): Single<Either<SessionState, Truth>>
  val truth: Single<Either<SessionState, Truth>>
  val approvedTruth: Truth?
}
