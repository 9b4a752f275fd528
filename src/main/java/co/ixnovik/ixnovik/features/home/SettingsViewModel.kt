/*
 * Backs a settings screen by exposing LiveData and one-shot event streams, filled from
 * repositories, NFC state and sync results. Work runs either as coroutines in scope or as Rx
 * chains registered with addUntilCleared. Nothing starts observing on construction, so the view
 * must call observeAccessChanges, observeNfcStatus and checkPermissions to populate the key flags,
 * NFC status and account. The messages and changePasswordState streams carry results of
 * user-triggered actions.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.accesssynchronizer.SyncResult
import app.installer.InstallerService
import app.data.key.KeyRepository
import app.user.UserRepository
import app.keychain.SchedulerProvider
import app.domain.interactor.ChangePasswordInteractor
import app.domain.interactor.Logout
import app.logging.Logger
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.common.UserPermissions
import co.ixnovik.ixnovik.core.platform.EventLiveData
import co.ixnovik.ixnovik.core.platform.MutableEventLiveData
import co.ixnovik.ixnovik.core.platform.NfcState
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticRepository
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class SettingsViewModel(
    private val accessSynchronizer: AccessSynchronizer,
    private val keyRepository: KeyRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val nfcService: NfcState,
    private val logger: Logger,
    private val diagnosticRepository: DiagnosticRepository,
    private val installerService: InstallerService,
    private val logout: Logout,
    private val changePasswordUseCase: ChangePasswordInteractor
) : BaseViewModel() {
    private val mutableAccount = MutableLiveData<UserPermissions>()
    val account: LiveData<UserPermissions> = mutableAccount

    private val mutableHasBeaconKey = MutableLiveData<Boolean>()
    val hasBeaconKey: LiveData<Boolean> = mutableHasBeaconKey

    /**
     * Seeded from a synchronous read of NfcState, so nfcStatus has a value before observeNfcStatus
     * delivers any update.
     */
    private val mutableNfcStatus = MutableLiveData<NfcStatus>(resolveNfcState())
    val nfcStatus: LiveData<NfcStatus> = mutableNfcStatus

    /**
     * Starts false, so hasNfcStickerKey reads false until the first key load, while hasBeaconKey
     * has no value until then.
     */
    private val mutableHasNfcStickerKey = MutableLiveData<Boolean>(false)
    val hasNfcStickerKey: LiveData<Boolean> = mutableHasNfcStickerKey

    private val mutableMessages = MutableEventLiveData<String>()
    val messages: EventLiveData<String> = mutableMessages

    private val mutableChangePasswordState = MutableEventLiveData<ScreenState>()
    val changePasswordState: EventLiveData<ScreenState> = mutableChangePasswordState

    /**
     * Set once by observeAccessChanges and never reset.
     */
    private val observing = AtomicBoolean(false)

    val currentUsername: String?
        get() = userRepository.currentUser?.email

    /**
     * Throws NullPointerException when no user is signed in.
     */
    fun requireUser(): User {
        return userRepository.currentUser!!
    }

    /**
     * Builds a copy of the current user with the new flag and does not store it.
     */
    fun withTosAccepted(accepted: Boolean): User {
        return requireUser().copy(tosAccepted = accepted)
    }

    /**
     * Supported and enabled gives Enabled, supported but off gives Disabled, and unsupported gives
     * Unsupported whatever isEnabled reports.
     */
    private fun resolveNfcState(): NfcStatus {
        return when {
            nfcService.isSupported && nfcService.isEnabled -> NfcStatus.Enabled
            nfcService.isSupported -> NfcStatus.Disabled
            else -> NfcStatus.Unsupported
        }
    }

    fun logout() {
        scope.launch {
            logout.logout()
        }
    }

    fun observeAccessChanges() {
        scope.launch {
            // getAndSet lets only the first call subscribe, so repeated calls from the view do not
            // add duplicate collectors.
            if (observing.getAndSet(true)) return@launch
            // Seed with an initial value so the key state is computed once right away.
            accessSynchronizer.syncState.onStart {
                emit(SyncResult.SUCCESS_DATA_NOT_CHANGED)
            }.collect {
                // Every sync result, including the seeded one, reloads all keys and recomputes
                // both flags. For example, three keys with beaconEnabled only on the second give
                // hasBeaconKey true.
                val keys = keyRepository.get().await()
                mutableHasBeaconKey.postValue(keys.any { it.beaconEnabled })
                mutableHasNfcStickerKey.postValue(keys.any { it.hasNfcSticker })
            }
        }
    }

    fun observeNfcStatus() {
        // This method has no guard, so each call adds another subscription.
        nfcService.observeEnabled()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .map(BooleanToStateMapper)
            .subscribe(mutableNfcStatus::postValue)
            .addUntilCleared()
    }

    /**
     * Results are emitted on the main thread. A failure with a null message shows as "Failed with
     * message: null".
     */
    fun pushDiagnostics() {
        diagnosticRepository.submitDiagnostics()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainThreadScheduler())
            .subscribe(
                {
                    mutableMessages.emit("Diagnostics successfully pushed")
                },
                {
                    mutableMessages.emit("Failed with message: ${it.message}")
                }
            )
            .addUntilCleared()
    }

    fun changePassword(
        current: String,
        new: String,
        newAgain: String
    ) {
        scope.launch {
            // Scanning is emitted first so the view can show progress, then the interactor's
            // returned state, so each call produces two events.
            mutableChangePasswordState.emit(ScreenState.Scanning)
            changePasswordUseCase.changePassword(
                current,
                new,
                newAgain
            ).also {
                mutableChangePasswordState.emit(it)
            }
        }
    }

    fun checkPermissions() {
        scope.launch {
            // collect keeps running while the flow emits, and each call starts another collector.
            userRepository.permissionsFlow.collect {
                mutableAccount.postValue(it)
            }
        }
    }

    fun debugReply(message: String) {
        scope.launch {
            // The outcome is only logged as whether isRight is true. Nothing is posted to the
            // view.
            val result = installerService.pushReply(message)
            logger.logNoOp("Push reply attempt successful: ${result.isRight()}")
        }
    }

    /**
     * Unlike resolveNfcState, this never yields Unsupported.
     */
    private object BooleanToStateMapper : Function<Boolean, NfcStatus> {
        override fun apply(isEnabled: Boolean): NfcStatus {
            return if (isEnabled) NfcStatus.Enabled else NfcStatus.Disabled
        }
    }
}
