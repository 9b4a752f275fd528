package app.data

import app.store.factory.TruthAuthority
import app.store.factory.TruthSource
import arrow.core.a
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.RefreshKeysTrigger
import co.ixnovik.ixnovik.exception.SecurityTimeException
import java.util.Date
import k.b.u

class SecurityTimeProvider(
    private val truthRepository: TruthSource,
    private val truthAuthority: TruthAuthority,
    private val diagnosticDispatcher: DiagnosticDispatcher
) {

    /**
     * Gives the time of a cached truth the authority approves, otherwise of a freshly fetched
     * remote one.
     */
    fun fetchSecurityTime(): u<Date> {
        return truthRepository.tap()
            .j { maybeTruth ->
                // Use the cached truth only when the authority approves it, otherwise fetch a fresh one
                if (maybeTruth.b { truthAuthority.isApproved(it) }) {
                    u.n(maybeTruth)
                } else {
                    // A key refresh with the security-time trigger is reported before every remote
                    // fetch.
                    diagnosticDispatcher.dispatchRefreshKeys(RefreshKeysTrigger.SECURITY_TIME)
                    truthRepository.fetchRemote()
                }
            }
            .j {
                when (it) {
                    is a.b -> {
                        // A failed result never falls back to the cached truth; callers get
                        // SecurityTimeException.
                        throw SecurityTimeException()
                    }
                    is a.c -> {
                        u.n(it.k())
                    }
                }
            }
            .o { Date(it.time) }
    }
}
