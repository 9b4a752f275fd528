/*
 * Runs the block on the given context. It returns Right with its result, or Left with the Outcome
 * the mapper produces for a thrown error. Anything the mapper throws propagates out.
 */
package co.ixnovik.ixnovik.network

import arrow.core.Either
import co.ixnovik.ixnovik.common.Outcome
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <R> safeCall(
    context: CoroutineContext = Dispatchers.Default,
    errorMapper: ErrorMapper = DefaultErrorHandler,
    block: suspend () -> R
): Either<Outcome, R> = withContext(context) {
    Either
        .catch { block() }
        .mapLeft { errorMapper.mapThrowable(it) }
}
