/*
 * Runs a door unlock as an RxJava pipeline and publishes each stage as a StateTransition. A call
 * first passes a setup gate and a single-flight gate. It then checks prerequisites and validates
 * the keychain entry through the repository. Last, it opens a BLE session from a one-request
 * batch, and the first connector emission decides the result. unlockStateSubject holds the latest
 * transition for observers and for synchronous reads, and failedAttempts counts consecutive
 * connector failures to pick the recovery action offered; nfcUnlock and verify wrap the same gated
 * pipeline for coroutine callers.
 */
package app.domain.interactor

import android.bluetooth.BluetoothDevice
import app.access.KeychainAccess
import app.bluetooth.session.BleSessionFactory
import app.bluetooth.session.ConnectFailure
import app.bluetooth.session.ConnectResult
import app.bluetooth.session.DevicePacketEvent
import app.bluetooth.session.ProtocolRequest
import app.bluetooth.session.RequestBatch
import app.data.HardwarePayloadProvider
import app.deviceevent.DeviceEventRepository
import app.deviceevent.ValidDeviceEvent
import app.deviceevent.ValidationResult
import app.data.eventlogs.Activity2
import app.domain.interactor.StateTransition.NoOp
import app.domain.interactor.StateTransition.ResultTransition
import app.domain.interactor.StateTransition.TriggeredEvent
import app.bluetooth.connection.LockConnector
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.data.entity.StatusCode
import co.ixnovik.ixnovik.exception.SecurityTimeException
import co.ixnovik.ixnovik.features.home.HomeAction
import co.ixnovik.ixnovik.features.home.PrerequisiteManager
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class UnlockDoor(
    private val prerequisiteManager: PrerequisiteManager,
    private val deviceEventRepository: DeviceEventRepository,
    private val bleSessionFactory: BleSessionFactory,
    private val bluetoothService: BluetoothController,
    private val hardwarePayloadProvider: HardwarePayloadProvider
) {
    /**
     * Single-flight guard, claimed in unlockGated when the Single is built and cleared in
     * doFinally, so a second call while one runs gets InProgress instead of opening another
     * session.
     */
    private val inProgress = AtomicBoolean(false)
    /**
     * Starts at NoOp so the non-null assertion in unlockState holds before any unlock; later
     * values are TriggeredEvent or ResultTransition.
     */
    private val unlockStateSubject = BehaviorSubject.createDefault<StateTransition>(NoOp)
    /**
     * With LATEST, a slow subscriber skips intermediate transitions and still receives the newest
     * one.
     */
    val unlockStateFlow: Flowable<StateTransition> = unlockStateSubject.toFlowable(BackpressureStrategy.LATEST)
    val unlockState: StateTransition
        get() = unlockStateSubject.value!!

    /**
     * Incremented on a Left from the connector and zeroed on a Right or a Bluetooth reset event;
     * chooseRecovery reads it.
     */
    var failedAttempts = 0
        private set

    init {
        // Reset the failure counter whenever Bluetooth gets reset.
        CompositeDisposable(bluetoothService.observeResetEvent().subscribe { failedAttempts = 0 })
    }

    /**
     * OPEN_DOOR means the setup gate requires keychainInfo.isSetupVerified.
     */
    fun unlock(deviceEvent: KeychainAccess): Single<Either<SessionState, Verified>> {
        return unlockGated(deviceEvent, DeviceKind.USER, Activity2.OPEN_DOOR)
    }

    /**
     * When isDormakabaVersion is set, the payload comes asynchronously from
     * hardwarePayloadProvider, keyed by bleName; otherwise the entry itself is wrapped as a
     * DevicePacketEvent.
     */
    private fun resolveDevice(deviceEvent: KeychainAccess): Single<out ProtocolRequest> {
        return if (deviceEvent.isDormakabaVersion) hardwarePayloadProvider.provide(deviceEvent.bleName) else Single.just(DevicePacketEvent(deviceEvent))
    }

    private fun unlockGated(
        deviceEvent: KeychainAccess,
        source: DeviceKind,
        activity: Activity2
    ): Single<Either<SessionState, Verified>> {
        // Checked before the guard is claimed, so a rejected setup needs no cleanup and never
        // blocks other calls.
        if (!isSetupVerified(activity, deviceEvent)) {
            return Single.just(UnlockFailure.SetupUnverified.left())
        }
        // getAndSet claims the guard atomically, and this early return leaves it set for the call
        // that owns it.
        if (inProgress.getAndSet(true)) {
            return Single.just(UnlockFailure.InProgress.left())
        }
        // The guard is only released through doFinally, so the returned Single has to be
        // subscribed and then either finish or be disposed before another unlock can start.
        return prerequisiteManager.check()
            .flatMap<Either<SessionState, KeychainAccess>> { status ->
                if (status == PrerequisiteStatus.OK) {
                    findPairedDevice(deviceEvent)
                } else {
                    // A prerequisite failure becomes SessionState.Failed with that status, and
                    // validation and the BLE session are skipped.
                    Single.just(SessionState.Failed(status).left())
                }
            }
            .flatMap<Either<SessionState, Verified>> { either ->
                if (either is Either.Left) {
                    // Left results never reach requestUnlock, so they are published here as a
                    // ResultTransition from the current state, with no TriggeredEvent before them.
                    unlockStateSubject.onNext(ResultTransition(unlockStateSubject.value!!, either))
                    Single.just(either)
                } else if (either is Either.Right) {
                    // either.b is the entry chosen by PairedDeviceSelector, which is not
                    // necessarily the argument object.
                    requestUnlock(either.b, source, activity)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            .doFinally {
                // Runs on success, error or dispose.
                inProgress.set(false)
            }
    }

    private fun requestUnlock(
        deviceEvent: KeychainAccess,
        source: DeviceKind,
        activity: Activity2
    ): Single<Either<UnlockFailure, Verified>> {
        // Published before any BLE work and reused as the prior state of the final
        // ResultTransition.
        val triggered = TriggeredEvent(source, deviceEvent)
        unlockStateSubject.onNext(triggered)
        // Tells UnlockAttempt to scan for the lock when no device is known, rather than connect
        // directly.
        val hasNoBleDevice = deviceEvent.bleDevice == null
        val connector = bleSessionFactory.createSession(deviceEvent)
        // firstOrError keeps only the first connector emission and cancels the rest; a flowable
        // that completes empty ends as an error.
        return resolveDevice(deviceEvent)
            .map(UnlockRequestMapper(activity))
            .flatMapPublisher(UnlockAttempt(hasNoBleDevice, connector, deviceEvent, source))
            .firstOrError()
            .doOnSuccess { maybeResponse ->
                if (maybeResponse is Either.Left) {
                    // Example: three Left emissions in a row bring the count to 3, so the next
                    // chooseRecovery picks a BLE reset instead of CHECK_AVAILABILITY.
                    failedAttempts++
                } else if (maybeResponse is Either.Right) {
                    failedAttempts = 0
                }
            }
            .map<Either<UnlockFailure, Verified>> { maybeResponse ->
                if (maybeResponse is Either.Right) {
                    val response = maybeResponse.b
                    // A Right with a non-OK status becomes a Recovery failure even though the step
                    // above already reset failedAttempts to zero.
                    if (isStatusOk(response)) {
                        Verified.right()
                    } else {
                        createRecoveryFailure().left()
                    }
                } else {
                    createRecoveryFailure().left()
                }
            }
            .doOnSuccess { result ->
                unlockStateSubject.onNext(ResultTransition(triggered, result))
            }
            .doOnDispose {
                // Disposing before a result publishes Canceled; failedAttempts is left unchanged.
                unlockStateSubject.onNext(ResultTransition(triggered, UnlockFailure.Canceled.left()))
            }
    }

    private fun createRecoveryFailure(): UnlockFailure {
        return UnlockFailure.Recovery(chooseRecovery())
    }

    /**
     * ACTIVATION skips the setup flag, which lets verify run on entries not yet marked as set up.
     */
    private fun isSetupVerified(activity: Activity2, deviceEvent: KeychainAccess): Boolean {
        return activity == Activity2.ACTIVATION || deviceEvent.keychainInfo.isSetupVerified
    }

    private fun isStatusOk(response: ConnectResult.Response): Boolean {
        return response.statusCode == StatusCode.OK
    }

    /**
     * Counts 0, 1 and 2 give CHECK_AVAILABILITY; from 3 up, the reset variant depends on whether a
     * headset is connected.
     */
    private fun chooseRecovery(): HomeAction {
        return if (failedAttempts <= 2) {
            HomeAction.CHECK_AVAILABILITY
        } else if (bluetoothService.isHeadsetConnected) {
            HomeAction.RESET_BLE_HEADSET_CONNECTED
        } else {
            HomeAction.RESET_BLE
        }
    }

    private fun findPairedDevice(deviceEvent: KeychainAccess): Single<Either<UnlockFailure, KeychainAccess>> {
        // Repository errors other than SecurityTimeException still fail the Single; that exception
        // becomes SecurityTime.
        return deviceEventRepository.validate(listOf(deviceEvent)).flatMap(PairedDeviceSelector).onErrorReturn(SecurityTimeMapper)
    }

    /**
     * The lookup runs when this is called. If no valid entry is found, prerequisites are checked
     * so that a blocked prerequisite is reported instead of InvalidDevice; with an entry, the
     * gates in unlockGated also apply at call time.
     */
    suspend fun nfcUnlock(eventConfigId: String, device: BluetoothDevice): Single<Either<SessionState, Verified>> {
        val deviceEvent = deviceEventRepository.getValidByEventConfigId(eventConfigId, device)
        return if (deviceEvent != null) {
            unlockGated(deviceEvent, DeviceKind.NFC_STICKER, Activity2.OPEN_DOOR)
        } else {
            val status = prerequisiteManager.check().await()
            if (status == PrerequisiteStatus.OK) {
                Single.just<Either<SessionState, Verified>>(UnlockFailure.InvalidDevice.left())
            } else {
                Single.just<Either<SessionState, Verified>>(SessionState.Failed(status).left())
            }
        }
    }

    /**
     * Awaits the gated pipeline on Dispatchers.IO with ACTIVATION, so only the setup gate is
     * skipped and a running unlock still yields InProgress.
     */
    suspend fun verify(deviceEvent: KeychainAccess): Either<SessionState, Verified> {
        return withContext(Dispatchers.IO) {
            unlockGated(deviceEvent, DeviceKind.USER, Activity2.ACTIVATION)
                .await()
        }
    }

    /**
     * Extending SessionState.Base lets these failures sit on the Left side of results typed with
     * SessionState.
     */
    sealed class UnlockFailure : SessionState.Base() {
        /**
         * Holds the HomeAction chosen by chooseRecovery from failedAttempts.
         */
        class Recovery(val recovery: HomeAction) : UnlockFailure()

        object InvalidDevice : UnlockFailure()
        object Canceled : UnlockFailure()
        object InProgress : UnlockFailure()
        object SetupUnverified : UnlockFailure()
        object SecurityTime : UnlockFailure()
    }

    /**
     * Singleton marker for the Right side of a successful unlock.
     */
    object Verified

    private class UnlockAttempt(
        private val hasNoBleDevice: Boolean,
        private val connector: LockConnector,
        private val deviceEvent: KeychainAccess,
        private val source: DeviceKind
    ) :
        Function<RequestBatch, Flowable<Either<ConnectFailure, ConnectResult.Response>>> {
        /**
         * The choice between scanning and connecting is fixed when the attempt is built, from
         * hasNoBleDevice.
         */
        override fun apply(eventLogRequest: RequestBatch): Flowable<Either<ConnectFailure, ConnectResult.Response>> {
            return if (hasNoBleDevice) {
                connector.scanAndConnect(deviceEvent, eventLogRequest, source)
            } else {
                connector.connectToDevice(deviceEvent, deviceEvent.bleDevice, eventLogRequest, source)
            }
        }
    }

    private class UnlockRequestMapper(private val activity: Activity2) :
        Function<ProtocolRequest, RequestBatch> {
        override fun apply(it: ProtocolRequest): RequestBatch {
            // Each batch holds exactly one request, tagged with the activity, such as ACTIVATION
            // or OPEN_DOOR.
            return RequestBatch(listOf(it), activity)
        }
    }

    private object PairedDeviceSelector :
        Function<List<ValidationResult>, SingleSource<out Either<UnlockFailure, KeychainAccess>>> {
        override fun apply(it: List<ValidationResult>): SingleSource<out Either<UnlockFailure, KeychainAccess>> {
            // Results that are not ValidDeviceEvent are ignored, and among several valid ones the
            // first in list order wins; an empty list gives InvalidDevice.
            val validEvents = it.filterIsInstance(ValidDeviceEvent::class.java)
            return if (validEvents.isNotEmpty()) {
                Single.just(validEvents.first().deviceEvent.right())
            } else {
                Single.just(UnlockFailure.InvalidDevice.left())
            }
        }
    }

    private object SecurityTimeMapper :
        Function<Throwable, Either<UnlockFailure, KeychainAccess>> {
        override fun apply(it: Throwable): Either<UnlockFailure, KeychainAccess> {
            // Throwing inside onErrorReturn makes the Single fail with that original error.
            if (it !is SecurityTimeException) throw it
            return UnlockFailure.SecurityTime.left()
        }
    }
}
