/*
 * Runs the scheduled background refresh as one Rx Completable. When a session token exists, it
 * starts access and time sync, the user profile refresh, the stored event log push and the RSSI
 * sample submission together. It then dispatches a refresh-keys diagnostic once all four have
 * finished.
 */
package app.domain.interactor

import app.core.ScopeProvider
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.eventlogs.EventLogPusher
import app.session.SessionProvider
import app.user.UserRepository
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.RefreshKeysTrigger
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class RefreshConsumables(
    private val sessionManager: SessionProvider,
    private val accessSynchronizer: AccessSynchronizer,
    private val diagnosticDispatcher: DiagnosticDispatcher,
    private val eventLogPusher: EventLogPusher,
    private val userRepository: UserRepository,
    private val submitRssiSamples: SubmitRssiSamples,
    private val dispatcherProvider: ScopeProvider
) {

    /**
     * The suspend calls are bridged to Rx on the shared provider scope and only run when the
     * Completable is subscribed.
     */
    private fun pushStoredLogs() = rxCompletable(dispatcherProvider.scope) {
        eventLogPusher.submitManually(RefreshReason.SCHEDULER)
    }

    private fun submitRssiSamples() = submitRssiSamples.submitLatest()

    private fun refreshAccessAndTime() = rxCompletable(dispatcherProvider.scope) {
        accessSynchronizer.synchronize(RefreshReason.SCHEDULER)
    }

    private fun refreshUserProfile() = rxCompletable(dispatcherProvider.scope) {
        userRepository.refreshCurrentUser()
    }

    fun refresh(): Completable {
        // With no token, it returns an already completed Completable, so no step and no diagnostic
        // runs.
        return if (sessionManager.getToken() != null) {
            // mergeArray subscribes to all four at once. If any one fails, the merged result
            // errors, the rest are disposed and doOnComplete is skipped.
            Completable.mergeArray(
                refreshAccessAndTime(),
                refreshUserProfile(),
                pushStoredLogs(),
                submitRssiSamples()
            ).doOnComplete(
                {
                    diagnosticDispatcher.dispatchRefreshKeys(RefreshKeysTrigger.SCHEDULER)
                }
            )
        } else Completable.complete()
    }
}
