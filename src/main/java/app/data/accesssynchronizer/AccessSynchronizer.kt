package app.data.accesssynchronizer

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.ScopeProvider
import app.data.FeatureFlagListener
import h.a.a.j.o.account.AccessService
import app.data.key.toKeyEntity
import app.data.key.KeyRepository
import app.keychain.data.KeychainRepository
import app.keychain.data.toKeychainEntity
import app.store.factory.LocalTruth
import app.store.factory.TruthCache
import app.logging.Logger
import arrow.core.Either
import arrow.core.orNull
import co.ixnovik.ixnovik.common.AppUpdateSettings
import co.ixnovik.ixnovik.common.DomainRepository
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.request.DownloadAccessKeys2Response
import co.ixnovik.ixnovik.common.request.ExchangeSecurity2Response
import co.ixnovik.ixnovik.common.request.toDomain
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.network.UnhandledHttpException
import com.squareup.moshi.JsonDataException
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Runs a two-step access sync against AccessService: an etag-guarded check, then, only when the
 * server reports changed access, a full download that replaces the stored keys, keychains and
 * domains. At most one sync runs at a time, and callers that arrive meanwhile share its result.
 */
class AccessSynchronizer(
    private val dispatcherProvider: ScopeProvider,
    private val logger: Logger,
    private val accessService: AccessService,
    private val appVersionRepository: AppUpdateSettings,
    private val localTruthStore: TruthCache,
    private val clock: Clock,
    private val sharedPreferences: SharedPreferences,
    private val featureFlagger: FeatureFlagListener,
    private val keyRepository: KeyRepository,
    private val keychainRepository: KeychainRepository,
    private val domainRepository: DomainRepository,
) {
    private val scope = CoroutineScope(dispatcherProvider.scope)
    /**
     * Starts as an already completed job, so the first synchronize call launches a real sync and
     * waitUntilComplete returns at once before any sync has run.
     */
    private var syncJob: Deferred<SyncResult> = CompletableDeferred(SyncResult.SUCCESS_DATA_NOT_CHANGED)
    /**
     * Guards only the check-and-replace of syncJob; the await happens after the lock is released,
     * so callers waiting for a result don't hold the mutex.
     */
    private val mutex = Mutex()
    /**
     * Every collector sees each result; with no collector the result is dropped, so a sync never
     * waits for a reader.
     */
    private val resultChannel = MutableSharedFlow<SyncResult>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val syncState: Flow<SyncResult> = resultChannel

    /**
     * Stamp written by shouldUpdate after each successful check; before any such check the default
     * of 0 gives the epoch.
     */
    val accessLastUpdated: Date
        get() = Date(sharedPreferences.getLong(ACCESS_LAST_UPDATED, 0))

    val isEventLogsFlushRequired: Boolean
        get() = sharedPreferences.getBoolean(FLUSH_REQUIRED_KEY, false)

    /**
     * With the etag removed, the next check passes a null etag to exchangeSecurity.
     */
    fun clearEtag() {
        sharedPreferences.edit {
            remove(ETAG)
        }
    }

    /**
     * Runs block and turns any thrown error into null; only unhandled HTTP errors and JSON parsing
     * errors are reported, and all others are dropped without logging.
     */
    private suspend fun <T : Any> catchAlerting(block: suspend () -> T): T? {
        return try {
            block()
        } catch (e: Throwable) {
            if (e is UnhandledHttpException || e is JsonDataException) {
                logger.reportError(e)
            }
            null
        }
    }

    /**
     * Returns the download body only when the service gives Either.Right; a Left or a thrown error
     * yields null. On success the feature flag and the new etag are stored before the body is
     * returned, so a failed download keeps the old etag.
     */
    private suspend fun fetchAccess(refreshReason: RefreshReason): DownloadAccessKeys2Response? {
        return catchAlerting {
            accessService.downloadAccessKeys(refreshReason)
        }
                .also {
                    if (it is Either.Right) {
                        featureFlagger.onFeatureFlagChanged(it.b.featureFlag)
                        sharedPreferences.edit {
                            putString(
                                ETAG,
                                it.b.etag
                            )
                        }
                    }
                }
                ?.orNull()
    }

    /**
     * Asks whether access changed since etag. On a Right it records the update-required and
     * update-recommended flags, the server time, the flush flag and the last-updated stamp; null
     * means the check failed.
     */
    private suspend fun shouldUpdate(
        etag: String?,
        refreshReason: RefreshReason
    ): ExchangeSecurity2Response? {
        return catchAlerting {
            accessService.exchangeSecurity(etag, refreshReason)
        }
                .also {
                    if (it is Either.Right) {
                        val value = it.b
                        appVersionRepository.setAppUpdateRequired(value.updateApp)
                        appVersionRepository.setAppUpdateRecommended(value.recommendUpdateApp)
                        localTruthStore.saveTruth(LocalTruth(value.serverTime.time))
                        sharedPreferences.edit {
                            putBoolean(
                                FLUSH_REQUIRED_KEY,
                                value.flushEventLogs
                            )
                            // Local clock time rather than server time, so accessLastUpdated
                            // reflects when this device last completed a check.
                            putLong(ACCESS_LAST_UPDATED, clock.now())
                        }
                    }
                }
                ?.orNull()
    }

    private suspend fun syncActual(refreshReason: RefreshReason): SyncResult {
        logger.logDebug("Checking if update required")
        // A missing etag reads as null, for example on first run or after clearEtag.
        val etag = sharedPreferences.getString(ETAG, null)

        return when (val sync = shouldUpdate(etag, refreshReason)) {
            null -> SyncResult.SYNC_FAILED
            else -> if (sync.updateAccess) {
                logger.logDebug("Fetching fresh access")

                // A failed download after a successful check still counts as SYNC_FAILED.
                val access = fetchAccess(refreshReason) ?: return SyncResult.SYNC_FAILED

                access.let {
                    // All mapping happens before anything is deleted, so an exception while
                    // mapping leaves the stored access untouched.
                    val domains = it.domains.map(DownloadAccessKeys2Response.Domain::toDomain)
                    val keys = it.keys.map(DownloadAccessKeys2Response.Key::toKeyEntity)
                    val keychains = it.keychains.map(DownloadAccessKeys2Response.Keychain::toKeychainEntity)

                    // Stored data is cleared and then rewritten rather than merged, so entries
                    // absent from the response disappear.
                    keyRepository.deleteAll().await()
                    keychainRepository.deleteAll().await()
                    domainRepository.clearDomains()
                    logger.logDebug("Access cleared")

                    domainRepository.saveDomains(domains)
                    keyRepository.save(keys).await()
                    keychainRepository.save(keychains).await()
                    logger.logDebug("Access saved")
                }

                SyncResult.SUCCESS_DATA_UPDATED
            } else {
                SyncResult.SUCCESS_DATA_NOT_CHANGED
            }
        }
    }

    /**
     * If a sync is in flight, the caller joins it and gets its result even when refreshReason
     * differs; otherwise a new sync starts in scope. For example, two callers with different
     * reasons during one running sync both receive that sync's result.
     */
    suspend fun synchronize(refreshReason: RefreshReason): SyncResult {
        return mutex.withLock {
            if (syncJob.isCompleted) {
                syncJob = scope.async {
                    syncActual(refreshReason)
                        .also {
                            // Emitted inside the job, so syncState sees each result once, not once
                            // for every caller that awaits it.
                            resultChannel.emit(it)
                        }
                }
            }
            syncJob
        }.await()
    }

    /**
     * Fire-and-forget variant of synchronize; the result reaches only syncState collectors.
     */
    fun triggerSync(appTrigger: RefreshReason) {
        scope.launch {
            synchronize(appTrigger)
        }
    }

    /**
     * Waits at most SYNC_WAIT_TIMEOUT (7000 ms) for a sync already in flight and then returns
     * either way; it never starts a sync and doesn't return the result.
     */
    suspend fun waitUntilComplete() {
        if (syncJob.isCompleted) return

        logger.logDebug("Sync in progress - waiting until complete")
        try {
            withTimeout(SYNC_WAIT_TIMEOUT) {
                syncJob.await()
            }
        } catch (e: TimeoutCancellationException) {
            // Stop waiting; the running sync itself is left alone
        }
    }

    companion object {
        private const val ETAG = "etag"
        private const val FLUSH_REQUIRED_KEY = "event_logs_flush_required"
        private const val ACCESS_LAST_UPDATED = "access_last_updated"
        private const val SYNC_WAIT_TIMEOUT = 7000L
    }
}
