/*
 * Signs the user out on the client and clears locally stored session data, then announces that it
 * is done. logout runs its steps in order, guarded by an AtomicBoolean so overlapping calls return
 * at once, and finally sends an event into a one-slot channel. That channel is exposed both as a
 * Flow and as a Flowable built from the Flow. Construction also starts a coroutine that calls
 * logout for session events from the holder after throttleFirst(5000).
 */
package app.domain.interactor

import app.core.ScopeProvider
import h.a.a.j.o.account.AccountService
import app.data.key.KeyRepository
import app.keychain.data.KeychainRepository
import app.schedule.data.InstructionLocalStore
import app.schedule.data.SchedulePayloadStore
import app.session.SessionProvider
import co.ixnovik.ixnovik.common.DomainRepository
import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.common.throttleFirst
import co.ixnovik.ixnovik.core.LocationSettingsGate
import co.ixnovik.ixnovik.network.OngoingSessionHolder
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.asFlowable

@Suppress("OPT_IN_USAGE", "OPT_IN_USAGE", "OPT_IN_USAGE", "OPT_IN_USAGE")
class Logout(
    private val accountService: AccountService,
    private val sessionManager: SessionProvider,
    private val keyRepository: KeyRepository,
    private val keychainRepository: KeychainRepository,
    private val domainRepository: DomainRepository,
    private val instructionDataStore: InstructionLocalStore,
    private val scheduleDataStore: SchedulePayloadStore,
    private val settingsRepository: KeyValueStore,
    private val invalidSessionNotifier: OngoingSessionHolder,
    private val dispatcherProvider: ScopeProvider,
    private val pushManager: LocationSettingsGate,
) : LogoutEvents {
    private val eventChannel = Channel<Any>(1)
    /**
     * receiveAsFlow hands each event to only one collector, so events and rxEvents compete for the
     * same events rather than each receiving every one.
     */
    override val events = eventChannel.receiveAsFlow()
    override val rxEvents: Flowable<Any> = events.asFlowable()

    private val inProgress = AtomicBoolean(false)

    private val scope = CoroutineScope(dispatcherProvider.scope)

    init {
        scope.launch {
            invalidSessionNotifier
                .sessionEvents
                .throttleFirst(5000)
                .collect { logout() }
        }
    }

    /**
     * Signs out on the client, terminating the user's session and clearing locally stored data regardless of
     * the server's response.
     */
    suspend fun logout() {
        // getAndSet returns the previous value, so only the caller that flips false to true goes
        // on. The flag is cleared only after the event is sent.
        if (inProgress.getAndSet(true)) return
        pushManager.awaitLocationResult()
        accountService.notifySignOut()
        sessionManager.clear()
        keyRepository.deleteAll().await()
        keychainRepository.deleteAll().await()
        domainRepository.clearDomains()
        instructionDataStore.clearInstructions()
        scheduleDataStore.clearPayloads()
        settingsRepository.putString("etag", null)
        // With capacity 1, send suspends while an earlier event is still unread, which keeps
        // inProgress true until there is room.
        eventChannel.send(Any())
        inProgress.set(false)
    }
}
