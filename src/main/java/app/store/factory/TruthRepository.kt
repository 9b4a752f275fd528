/*
 * Serves the cached time when one is stored and fetches from the network otherwise, saving each
 * successful fetch to the cache. approvedTruth reads only the cache and returns the value only
 * when TruthAuthority approves it.
 */
package app.store.factory

import arrow.core.Either
import co.ixnovik.ixnovik.core.SessionState
import io.reactivex.Single

class TruthRepository(
  private val localStore: TruthCache, private val networkStore: NetworkTruthStore,
  private val truthAuthority: TruthAuthority
) : TruthSource {

  override fun fetchRemote(): Single<Either<SessionState, Truth>> = networkStore.truth.doOnSuccess {
    it.map { localStore.saveTruth(it) }
  }.map { either -> either.map { it as Truth } }

  override val truth: Single<Either<SessionState, Truth>>
    get() = localStore.loadTruth()?.let { Single.just<Either<SessionState, Truth>>(Either.right(it)) } ?: fetchRemote()

  override val approvedTruth
    get() = localStore.loadTruth()?.takeIf { truthAuthority.isApproved(it) }
}
