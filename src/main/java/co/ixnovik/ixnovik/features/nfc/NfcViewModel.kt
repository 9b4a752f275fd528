/*
 * Decides whether the signed-in user may unlock a target read from an NFC sticker, and reports the
 * outcome of an unlock. checkStickerContent loads every key and keeps those that match the target.
 * It emits a request event if any kept key has an NFC sticker, and Failed otherwise. With no
 * current user it emits Completed without loading keys. watchUnlockState, called separately, turns
 * the first later result transition into a true or false hasAccess event.
 */
package co.ixnovik.ixnovik.features.nfc

import app.data.key.KeyRepository
import app.user.UserRepository
import app.keychain.Key
import app.keychain.SchedulerProvider
import app.domain.interactor.StateTransition
import app.domain.interactor.UnlockDoor
import app.logging.Logger
import co.ixnovik.ixnovik.core.platform.EventLiveData
import co.ixnovik.ixnovik.core.platform.MutableEventLiveData
import co.ixnovik.ixnovik.features.home.BaseViewModel
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class NfcViewModel(
        private val keyRepository: KeyRepository,
        private val logger: Logger,
        private val schedulerProvider: SchedulerProvider,
        private val unlockDoor: UnlockDoor,
        private val userRepository: UserRepository
) : BaseViewModel() {

    private val unlockState = MutableEventLiveData<NfcEvent>()
    val unlockStateLiveData: EventLiveData<NfcEvent> = unlockState

    private val hasAccess = MutableEventLiveData<Boolean>()
    val hasAccessLiveData: EventLiveData<Boolean> = hasAccess

    /**
     * Held here so that a new watchUnlockState call and onCleared can dispose the previous
     * subscription.
     */
    private var unlockStateDisposable: Disposable? = null

    fun checkStickerContent(stickerContent: UnlockTarget) {
        val user = userRepository.currentUser
        if (user == null) {
            unlockState.emit(NfcEvent.NfcEventStatus.Completed)
            return
        }

        scope.launch {
            val keys = findKeysBySticker(stickerContent)

            val canUseNfc = keys.any { it.hasNfcSticker }

            if (canUseNfc) {
                unlockState.emit(NfcEvent.NfcEventRequest.fromContent(stickerContent))
            } else {
                // An empty list means the user has no key for this target. A non-empty list means
                // access exists but not through NFC, and only that case is logged.
                if (keys.isNotEmpty()) {
                    logger.logWarning("User ${user.id} has access to $stickerContent but key says it's not accessible with NFC")
                }
                unlockState.emit(NfcEvent.NfcEventStatus.Failed)
            }
        }
    }

    suspend fun findKeysBySticker(stickerContent: UnlockTarget): List<Key> {
        val keys = keyRepository
                .get()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .await()

        // Door matches keys on eventId and Hardware on bleName. No match gives an empty list, not
        // an error.
        return when (stickerContent) {
            is UnlockTarget.Door -> keys.filter { it.eventId == stickerContent.eventConfigurationId }
            is UnlockTarget.Hardware -> keys.filter { it.bleName == stickerContent.bleName }
        }
    }

    fun watchUnlockState() {
        scope.launch {
            // Disposing first keeps at most one watcher alive when this is called again.
            unlockStateDisposable?.dispose()
            // skip(1) ignores the first emitted state, so only states emitted after it count.
            // take(1) ends the subscription after the first ResultTransition, so each watch
            // reports one result.
            unlockStateDisposable = unlockDoor
                    .unlockStateFlow
                    .subscribeOn(schedulerProvider.getIoScheduler())
                    .skip(1)
                    .ofType(StateTransition.ResultTransition::class.java)
                    .take(1)
                    .observeOn(schedulerProvider.getMainThreadScheduler())
                    .subscribe {
                        hasAccess.emit(it.result.isRight())
                    }
        }
    }

    override fun onCleared() {
        unlockStateDisposable?.dispose()
        super.onCleared()
    }
}
