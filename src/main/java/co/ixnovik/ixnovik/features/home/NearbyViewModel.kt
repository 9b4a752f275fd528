/*
 * Backs a nearby-devices screen. It scans with ShowNearby, unlocks a chosen DisplayDevice through
 * UnlockDoor, and reacts to access syncs and Bluetooth resets. Scan results and the unlock-state
 * stream both feed _nearbyDevices and viewState. The shared unlockDoor.unlockState gates work:
 * while it is a TriggeredEvent, no scan or connect starts. Rx work subscribes on the IO scheduler,
 * observes on the main thread and is handed to addUntilCleared; getUnlockState must be called for
 * NFC-triggered unlocks to reach the list.
 */
package co.ixnovik.ixnovik.features.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.accesssynchronizer.SyncResult
import app.deviceevent.ValidDeviceEvent
import app.data.key.KeyRepository
import app.store.prefs.TutorialStore
import app.keychain.SchedulerProvider
import app.domain.interactor.BleDeviceFinder
import app.domain.interactor.ShowNearby
import app.domain.interactor.StateTransition
import app.domain.interactor.UnlockDoor
import app.logging.Logger
import arrow.core.Either
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.noop
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.core.platform.EventLiveData
import co.ixnovik.ixnovik.core.platform.MutableEventLiveData
import co.ixnovik.ixnovik.core.platform.NfcState
import co.ixnovik.ixnovik.features.tutorial.TutorialType
import io.reactivex.Completable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

class NearbyViewModel(
  private val schedulerProvider: SchedulerProvider,
  private val bluetoothService: BluetoothController,
  private val logger: Logger,
  private val accessSynchronizer: AccessSynchronizer,
  private val unlockDoor: UnlockDoor,
  private val showNearby: ShowNearby,
  private val keyRepository: KeyRepository,
  private val tutorialStore: TutorialStore,
  private val bleDeviceFinder: BleDeviceFinder,
  private val nfcService: NfcState
) : BaseViewModel() {
  /**
   * Private mutable holders exposed read-only below; the Event variants carry one-shot signals,
   * the plain LiveData carry current values.
   */
  private val _nearbyDevices = MutableLiveData<List<DisplayDevice>>()
  /**
   * Starts at 0 and changes only in startScan's doFinally, once per scan run.
   */
  private val _resultCount = MutableLiveData(0)
  private val _unlockResultEvent = MutableEventLiveData<Boolean>()
  private val _accessUpdatedEvent = MutableEventLiveData<Unit>()
  private val _nfcHintVisible = MutableLiveData<Boolean>()
  private val _nfcTutorialEvent = MutableEventLiveData<Unit>()
  private val _recheckPrerequisitesEvent = MutableEventLiveData<Unit>()
  /**
   * Carries DelayedFail.delayMillis, in milliseconds.
   */
  private val _retryDelayEvent = MutableEventLiveData<Long>()
  private val _unlockStateEvent = MutableEventLiveData<StateTransition>()

  val accessUpdatedEvent: EventLiveData<Unit> = _accessUpdatedEvent
  val nearbyDevices: LiveData<List<DisplayDevice>> = _nearbyDevices
  val recheckPrerequisitesEvent: EventLiveData<Unit> = _recheckPrerequisitesEvent
  val retryDelayEvent: EventLiveData<Long> = _retryDelayEvent
  val unlockStateEvent: EventLiveData<StateTransition> = _unlockStateEvent
  val nfcTutorialEvent: EventLiveData<Unit> = _nfcTutorialEvent
  val nfcHintVisible: LiveData<Boolean> = _nfcHintVisible

  val resultCount: LiveData<Int> = _resultCount
  val unlockResultEvent: EventLiveData<Boolean> = _unlockResultEvent

  /**
   * Starts as IN_PROGRESS and is set by scan results, scan errors, unlock failures and NFC-found
   * devices.
   */
  val viewState = ObservableField(ScanResultStatus.IN_PROGRESS)

  /**
   * True from startScan until the scan stream terminates, or until a device is found or connected;
   * scanIfIdle refuses to start a second scan while it is set.
   */
  val scanning = ObservableBoolean(false)
  /**
   * Guards refreshAccess so that only one access sync runs at a time.
   */
  val accessUpdating = ObservableBoolean(false)
  val bluetoothResetting = ObservableBoolean(false)

  init {
    scope.launch {
      // Only syncs that changed data pass. A rescan follows only when the last unlock has finished
      // (ResultTransition), which also passes startScan's own check; scanning is not checked here.
      accessSynchronizer.syncState.filter { it == SyncResult.SUCCESS_DATA_UPDATED }.collect {
        _accessUpdatedEvent.emit(Unit)
        if (unlockDoor.unlockState is StateTransition.ResultTransition) {
          startScan()
        }
      }
    }
  }

  /**
   * Runs after an unlock failure asking for CHECK_AVAILABILITY. If mostAllowing or its serial is
   * null, nothing happens.
   */
  private fun checkDeviceAvailability(displayDevice: DisplayDevice) {
    displayDevice
        .mostAllowing
        ?.serial
        ?.let { serial ->
          displayDevice.onUnlockCompleted()

          // Marking the device unavailable first makes canUnlock reject it until the BLE search
          // reports it found; if it is never found, it stays unavailable.
          displayDevice.available.set(false)
          bleDeviceFinder.scanForDevice(serial)
              .subscribeOn(schedulerProvider.getIoScheduler())
              .observeOn(schedulerProvider.getMainThreadScheduler())
              .subscribe { found ->
                if (found) displayDevice.onDeviceAvailable()
              }
              .addUntilCleared()
        }
  }

  /**
   * The hint is touched only when NFC is supported and the NFC sticker tutorial has not been
   * shown; otherwise its last value is kept.
   */
  private fun updateNfcHintVisibility(result: ShowNearby.ScanResult) {
    if (!nfcService.isSupported) return
    if (tutorialStore.isShown(TutorialType.NFC_STICKER)) return

    // The hint becomes visible when at least one device in this result is still pending a check,
    // and hidden when none is.
    val hasPendingDevices = result.dds.any { it.isPendingCheck }

    _nfcHintVisible.value = hasPendingDevices
  }

  /**
   * Shows success or failure on the device, then after a 2-second timer on the IO scheduler clears
   * that state on the main thread.
   */
  private fun scheduleDeviceReset(
    displayDevice: DisplayDevice,
    isSuccess: Boolean
  ) {
    if (isSuccess) {
      displayDevice.onConnectSucceeded()
    } else {
      displayDevice.onConnectFailed()
    }

    Completable.timer(2, TimeUnit.SECONDS, schedulerProvider.getIoScheduler())
        .observeOn(schedulerProvider.getMainThreadScheduler())
        .subscribe {
          displayDevice.resetState()
        }
        .addUntilCleared()
  }

  /**
   * Used for unlocks reported through the unlock-state stream. A Right counts as success even when
   * the Verified value is null; if no listed device has the serial, nothing is shown.
   */
  private fun handleUnlockResult(
    serial: String,
    result: Either<SessionState, UnlockDoor.Verified?>
  ) {
    val device = _nearbyDevices.value?.firstOrNull { it.mostAllowing?.serial == serial }

    if (device != null) {
      scheduleDeviceReset(device, isSuccess = result.isRight())
    }
  }

  /**
   * Handles an NFC-sticker trigger. A listed device with the same serial is marked connecting;
   * otherwise a new DisplayDevice is built from the event with it as the only valid event.
   */
  private fun onDeviceFound(trigger: StateTransition.TriggeredEvent) {
    val existingDevices = _nearbyDevices.value ?: emptyList()

    val deviceId = trigger.deviceEvent.serial
    val existingDevice = existingDevices.firstOrNull { it.mostAllowing?.serial == deviceId }

    if (existingDevice != null) {
      existingDevice.onConnecting()
    } else {
      val displayDevice = DisplayDevice(
          mostAllowing = trigger.deviceEvent,
          validDeviceEvents = listOf(ValidDeviceEvent(trigger.deviceEvent)),
          invalidDeviceEvents = emptyList()
      )

      displayDevice.onConnecting()

      // The new device is prepended, so it appears first. A new list is assigned so that observers
      // receive the change.
      _nearbyDevices.value = listOf(displayDevice) + existingDevices
    }

    // Only the flag is cleared; the running scan subscription is not disposed.
    scanning.set(false)
    viewState.set(ScanResultStatus.HAS_RESULT)
  }

  /**
   * Every state is forwarded as an event. Only NFC-sticker triggers add devices, and only results
   * of triggered events reset a device.
   */
  fun getUnlockState() {
    unlockDoor.unlockStateFlow
        .subscribeOn(schedulerProvider.getIoScheduler())
        .observeOn(schedulerProvider.getMainThreadScheduler())
        .subscribe { state ->
          _unlockStateEvent.emit(state)

          if (state is StateTransition.TriggeredEvent && state.trigger == DeviceKind.NFC_STICKER) {
            onDeviceFound(state)
          } else if (state is StateTransition.ResultTransition) {
            val transition = state.transition

            if (transition is StateTransition.TriggeredEvent) {
              val serial = transition.deviceEvent.serial

              handleUnlockResult(serial, state.result)
            }
          }
        }
        .addUntilCleared()
  }

  /**
   * The sync result is discarded: after success or a 7-second timeout, the flag is cleared and a
   * scan is attempted.
   */
  fun refreshAccess() {
    if (accessUpdating.get()) {
      logger.logNoOp("Access update in progress")

      return
    }

    accessUpdating.set(true)

    logger.logNoOp("Refreshing access")

    scope.launch {
      accessSynchronizer.clearEtag()

      // On timeout withTimeoutOrNull returns null, which is ignored. A successful sync also fires
      // the syncState collector in init.
      withTimeoutOrNull(7000) {
        accessSynchronizer.synchronize(RefreshReason.USER)
      }

      accessUpdating.set(false)

      scanIfIdle()
    }
  }

  /**
   * Inside the toggle callback, onDone runs first, then scanIfIdle, and bluetoothResetting is
   * cleared last.
   */
  fun resetBluetoothThen(onDone: () -> Unit) {
    logger.logNoOp("Resetting Bluetooth")

    bluetoothResetting.set(true)

    bluetoothService.toggle {
      onDone()
      scanIfIdle()

      bluetoothResetting.set(false)
    }
  }

  /**
   * Acts only when the last unlock state is a result of a triggered event. After the toggle, it
   * reconnects the device with that serial if it is still listed.
   */
  fun resetBluetoothIfNeeded() {
    val unlockState = unlockDoor.unlockState

    if (unlockState !is StateTransition.ResultTransition) {
      return
    }

    val transition = unlockState.transition

    if (transition !is StateTransition.TriggeredEvent) return

    bluetoothService.toggle {
      viewState.set(ScanResultStatus.HAS_RESULT)

      val serial = transition.deviceEvent.serial
      val displayDevice = _nearbyDevices.value?.firstOrNull { it.mostAllowing?.serial == serial }

      if (displayDevice != null) {
        connectDevice(displayDevice)
      }
    }
  }

  fun resetBluetooth() = resetBluetoothThen(::noop)

  /**
   * Only SecurityTime and RecoveryFail change viewState here; other failures, such as
   * PrerequisiteFail or DelayedFail, are handled in startScan's subscribe. REBOOT_DEVICE shows
   * RESET_BLE here and also emits the NFC tutorial event there.
   */
  private fun handleShowNearbyError(error: ShowNearby.Fail) {
    if (error is ShowNearby.Fail.SecurityTime) {
      viewState.set(ScanResultStatus.SECURITY_TIME)
    } else if (error is ShowNearby.Fail.RecoveryFail) {
      when (error.recovery) {
        RecoveryAction.RETRY -> viewState.set(ScanResultStatus.TRY_AGAIN)
        RecoveryAction.RESET_BLE, RecoveryAction.REBOOT_DEVICE -> {
          viewState.set(ScanResultStatus.RESET_BLE)
        }
        else -> Unit
      }
    }
  }

  /**
   * If dds is empty and count is 0, viewState stays IN_PROGRESS. If dds is empty and count is 3,
   * it becomes UNKNOWN_NEARBY.
   */
  private fun handleShowNearbySuccess(scanResult: ShowNearby.ScanResult) {
    if (scanResult.dds.isNotEmpty()) {
      viewState.set(ScanResultStatus.HAS_RESULT)
    } else {
      if (scanResult.count > 0) {
        viewState.set(ScanResultStatus.UNKNOWN_NEARBY)
      }
    }
  }

  /**
   * If no unlock in progress
   */
  private fun startScan() {
    if (unlockDoor.unlockState is StateTransition.TriggeredEvent) {
      logger.logToCrashlytics("Can't scan, currently unlocking something")

      return
    }

    // postValue clears the list asynchronously; later results are stored with setValue on the main
    // thread.
    _nearbyDevices.postValue(emptyList())
    viewState.set(ScanResultStatus.IN_PROGRESS)

    // Holds the count of the latest Right result. It is published only when the stream ends or is
    // disposed: counts of 2 and then 5 leave resultCount at 5.
    var resultCountCache = 0
    scanning.set(true)

    // For each emission, both doOnNext steps (viewState, then NFC hint) run before subscribe
    // stores the devices.
    showNearby.scan()
        .subscribeOn(schedulerProvider.getIoScheduler())
        .observeOn(schedulerProvider.getMainThreadScheduler())
        .doOnNext { result ->
          if (result is Either.Right) {
            handleShowNearbySuccess(result.b)
          } else if (result is Either.Left) {
            handleShowNearbyError(result.a)
          }
        }
        .doOnNext { if (it is Either.Right) updateNfcHintVisibility(it.b) }
        .doFinally {
          scanning.set(false)
          _resultCount.value = resultCountCache
        }
        .subscribe { result ->
          if (result is Either.Right) {
            val scanResult = result.b

            _nearbyDevices.value = scanResult.dds
            resultCountCache = scanResult.count
          } else if (result is Either.Left) {
            val error = result.a

            if (error == ShowNearby.Fail.PrerequisiteFail) {
              _recheckPrerequisitesEvent.emit(Unit)
            } else if (error is ShowNearby.Fail.DelayedFail) {
              _retryDelayEvent.emit(error.delayMillis)
            } else if (error is ShowNearby.Fail.RecoveryFail && error.recovery == RecoveryAction.REBOOT_DEVICE) {
              _nfcTutorialEvent.emit(Unit)
            }
          }
        }
        .addUntilCleared()
  }

  /**
   * The public entry point for scanning. It skips when a scan is running or an unlock is
   * triggered, and logs why.
   */
  fun scanIfIdle() {
    if (scanning.get()) {
      logger.logNoOp("Already scanning")

      return
    }

    if (unlockDoor.unlockState is StateTransition.TriggeredEvent) {
      logger.logNoOp("Can't scan, connect in progress")

      return
    }

    startScan()
  }

  /**
   * A device can be unlocked only if it is not busy, no unlock is triggered and it is marked
   * available.
   */
  fun canUnlock(dd: DisplayDevice): Boolean {
    if (dd.isBusy) return false
    if (unlockDoor.unlockState is StateTransition.TriggeredEvent) return false
    if (!dd.available.get()) return false
    return true
  }

  fun connectDevice(displayDevice: DisplayDevice) {
    if (unlockDoor.unlockState is StateTransition.TriggeredEvent) {
      logger.logNoOp("Connect in progress")

      return
    }

    // Without a device event there is nothing to unlock, so a rescan is attempted instead.
    if (displayDevice.mostAllowing == null) {
      scanIfIdle()

      return
    }

    scanning.set(false)

    displayDevice.onConnecting()

    // mostAllowing is known to be non-null here from the check above.
    unlockDoor.unlock(displayDevice.mostAllowing)
        .subscribeOn(schedulerProvider.getIoScheduler())
        .observeOn(schedulerProvider.getMainThreadScheduler())
        .subscribe { maybeResult ->
          displayDevice.mostAllowing?.reset()

          scheduleDeviceReset(displayDevice, isSuccess = maybeResult.isRight())

          _unlockResultEvent.emit(maybeResult.isRight())

          // Maps failures: SecurityTime sets SECURITY_TIME, CHECK_AVAILABILITY re-probes the
          // device, both BLE reset actions set RESET_BLE, and SessionState.Failed asks for a
          // prerequisite recheck; other recovery actions do nothing.
          if (maybeResult is Either.Left) {
            val failure = maybeResult.a

            if (failure == UnlockDoor.UnlockFailure.SecurityTime) {
              viewState.set(ScanResultStatus.SECURITY_TIME)
            } else if (failure is UnlockDoor.UnlockFailure.Recovery) {
              when (failure.recovery) {
                HomeAction.CHECK_AVAILABILITY -> {
                  checkDeviceAvailability(displayDevice)
                }

                HomeAction.RESET_BLE, HomeAction.RESET_BLE_HEADSET_CONNECTED -> {
                  viewState.set(ScanResultStatus.RESET_BLE)
                }

                else -> Unit
              }
            } else if (failure is SessionState.Failed) {
              _recheckPrerequisitesEvent.emit(Unit)
            }
          }
        }
        .addUntilCleared()
  }

  /**
   * Copies updateHardwareSchedule from freshly loaded keys onto listed devices whose keychainInfo
   * id matches, then refreshes each updated device. associateBy keeps the last key for a duplicate
   * id; devices without keychainInfo or without a match are left unchanged.
   */
  fun syncKeys() {
    keyRepository.get()
        .subscribeOn(schedulerProvider.getIoScheduler())
        .observeOn(schedulerProvider.getMainThreadScheduler())
        .subscribe { freshKeys ->
          val keysById = freshKeys.associateBy { it.id }

          _nearbyDevices.value?.forEach { display ->
            val keychainInfo = display.mostAllowing?.keychainInfo ?: return@forEach

            keysById[keychainInfo.id]?.let {
              keychainInfo.updateHardwareSchedule = it.updateHardwareSchedule

              display.refresh()
            }
          }
        }
        .addUntilCleared()
  }
}
