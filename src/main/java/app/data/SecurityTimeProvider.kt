/*
 * Produces a clock reading as an Rx Single<Date>. It keeps the stored truth when the authority
 * approves it; otherwise it reports a key refresh and fetches a remote truth. A failed result
 * becomes a SecurityTimeException, and a success's cloudTime is turned into a Date.
 */
package app.data

import app.store.factory.TruthAuthority
import app.store.factory.TruthSource
import arrow.core.Either
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.RefreshKeysTrigger
import co.ixnovik.ixnovik.exception.SecurityTimeException
import java.util.Date
import io.reactivex.Single

class SecurityTimeProvider(
    private val truthRepository: TruthSource,
    private val truthAuthority: TruthAuthority,
    private val diagnosticDispatcher: DiagnosticDispatcher
) {

    fun fetchSecurityTime(): Single<Date> {
        return truthRepository.truth
            .flatMap { maybeTruth ->
                // Use the cached truth only when the authority approves it, otherwise fetch a fresh one
                if (maybeTruth.exists { truthAuthority.isApproved(it) }) {
                    // Wrapped unchanged so both branches yield the same Single type for the next
                    // flatMap.
                    Single.just(maybeTruth)
                } else {
                    // Sent before the remote fetch each time the stored truth is absent, a Left or
                    // unapproved.
                    diagnosticDispatcher.dispatchRefreshKeys(RefreshKeysTrigger.SECURITY_TIME)
                    truthRepository.fetchRemote()
                }
            }
            .flatMap {
                when (it) {
                    is Either.Left -> {
                        // Throwing inside flatMap makes the Single fail with this exception, and
                        // the Left's content is dropped.
                        throw SecurityTimeException()
                    }
                    is Either.Right -> {
                        Single.just(it.b)
                    }
                }
            }
            .map { Date(it.cloudTime) }
    }
}
