/*
 * Runs one nearby-device scan: it checks prerequisites, loads and validates stored device events,
 * groups them by BLE name, and then listens for BLE devices until a timeout or the first scanner
 * state. Each found device whose name matches a group gets that group's events. Each matched group
 * becomes a DisplayDevice, and the stream emits a growing ScanResult. If nothing matched, one
 * trailing result is chosen from whether any unmatched device was seen. Diagnostics are gathered
 * in per-session lists and sent when the scan completes, while a counter kept on the instance
 * across scans picks the recovery action for empty scans.
 */
package app.domain.interactor

import android.bluetooth.BluetoothDevice
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.ExecuteTrigger
import co.ixnovik.ixnovik.data.diagnostic.events.ScanDoneDiagnostic
import co.ixnovik.ixnovik.data.entity.StatusCode
import co.ixnovik.ixnovik.features.home.DisplayDevice
import co.ixnovik.ixnovik.features.home.PrerequisiteManager
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import co.ixnovik.ixnovik.features.home.RecoveryAction
import app.bluetooth.session.BleScanner
import app.bluetooth.session.DeviceState
import app.bluetooth.session.Timeouts
import app.deviceevent.DeviceEventRepository
import app.deviceevent.InvalidDeviceEvent
import app.deviceevent.ValidDeviceEvent
import app.deviceevent.ValidationResult
import app.keychain.SchedulerProvider
import app.logging.Logger
import arrow.core.Either
import arrow.core.orNull
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable

class ShowNearby(
    private val prerequisiteManager: PrerequisiteManager,
    private val diagnosticDispatcher: DiagnosticDispatcher,
    private val bleScanner: BleScanner,
    private val deviceEventRepository: DeviceEventRepository,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val timeoutProvider: Timeouts
) {
  /**
   * Counts scans in a row that ended in RecoveryFail; any emitted Right result sets it back to
   * zero.
   */
  private var consecutiveEmptyScans: Int = 0
  /**
   * A session runs only when checkForScan reports OK; any other status emits a single
   * PrerequisiteFail and completes.
   */
  fun scan(): Flowable<Either<Fail, ScanResult>> {
    return prerequisiteManager.checkForScan().flatMapPublisher<Either<Fail, ScanResult>> { prerequisiteStatus ->
      if (prerequisiteStatus == PrerequisiteStatus.OK)
          runScanSession()
      else
        Flowable.just(Either.left(Fail.PrerequisiteFail))
    }
  }

  /**
   * These lists and scan are created once per call and captured by the operators below, which fill
   * them as items pass; the completion diagnostic and the trailing fallback read them only after
   * upstream completes.
   */
  private fun runScanSession(): Flowable<Either<Fail, ScanResult>> {
    val bleNames = mutableListOf<String>()
    val hw = mutableListOf<ScanDoneDiagnostic.Hardware.Builder>()
    val discovered = mutableListOf<BluetoothDevice>()
    val displays = mutableListOf<DisplayDevice>()
    val statuses = mutableListOf<StatusCode>()
    var scan: Either<Fail, ScanResult>? = null

    diagnosticDispatcher.dispatchScanStart(ExecuteTrigger.USER)

    // A repository failure passes through as a single Left; otherwise the BLE scan runs against
    // the grouped events.
    return getGroupedValidatedDevices().flatMapPublisher<Either<Fail, List<ValidationResult>>> { event ->
      when (event) {
        is Either.Left -> Flowable.just(event)
        is Either.Right -> {
          val grouped = event.b
          // Each found device is first attached to its events, then mapped to its event group; a
          // Left from the scan passes through, and a device whose name has no group becomes
          // Flowable.empty, so only known devices reach buildDisplayDevice.
          scanBleDevices(hw, discovered, grouped, statuses)
              .doOnNext { it.orNull()?.let { assignDevice(it, grouped) } }
              .flatMap<Either<Fail, List<ValidationResult>>> { deviceOrFail ->
                if (deviceOrFail is Either.Left) {
                  Flowable.just(deviceOrFail)
                } else {
                  deviceOrFail.map { grouped[it.name] }.orNull()?.let { Flowable.just(Either.right(it)) }
                      ?: Flowable.empty()
                }
              }
        }
      }
    }
        .doOnNext { it.orNull()?.let { hw.attachDeviceEvents(it) } }
        .doOnNext { it.orNull()?.firstOrNull()?.deviceEvent?.bleName?.let { bleNames.add(it) } }
        .map { it.map { buildDisplayDevice(it) } }
        .doOnNext { it.orNull()?.let { displays.add(it) } }
        .doOnComplete {
          // Each hardware entry is finished from its own BLE name through normalizeId and
          // decodeBytes; bleMacAddress is read back right after it is set, so the !! relies on
          // normalizeId giving a non-null value.
          diagnosticDispatcher.dispatchScanDone(
              hw.map {
                it.setTxPower(-1)
                it.setBleMacAddress(bleScanner.normalizeId(it.bleName))
                it.setRssiSamples(bleScanner.decodeBytes(it.bleMacAddress!!))
                it.build()
              },
              bleNames,
              statuses)
        }
        .scan<Either<Fail, MutableList<DisplayDevice>>>(Either.right(ArrayList())) { maybeResult, maybeItem ->
          when {
            // Once the accumulator is a Left it stays a Left, and a Left item replaces it. For
            // example, Right[] plus Right(d1) gives Right[d1], and a later Left(GenericFail) then
            // sticks. The same list instance is returned and mutated, so every emitted ScanResult
            // shares it.
            maybeResult is Either.Left -> maybeResult
            maybeItem is Either.Left -> maybeItem
            else -> {
              if (maybeResult is Either.Right && maybeItem is Either.Right) {
                maybeResult.b.add(maybeItem.b)
              }
              maybeResult
            }
          }
        }
        // drop the empty seed emitted by scan
        .skip(1)
        .map { it.map { ScanResult(it, discovered.size) } }
        .doOnNext { scan = it }
        .concatWith(
            Maybe.defer(
                Callable<MaybeSource<out
                Either<Fail, ScanResult>>> {
                  // only used when no known device was emitted
                  val instance: Maybe<Either<Fail, ScanResult>>
                  // Deferred so that it reads the final scan and discovered values after upstream
                  // completes. If no result was emitted and no unmatched device was seen, a
                  // RecoveryFail is emitted. If two unknown devices were seen,
                  // Right(ScanResult([], 2)) is emitted. Otherwise nothing is added.
                  when {
                    scan == null && discovered.isEmpty() -> {
                      val result = Either.left(Fail.RecoveryFail(chooseRecovery()))
                      instance = Maybe.just(result)
                    }
                    scan == null && discovered.isNotEmpty() -> {
                      val result = Either.right(ScanResult(emptyList(), discovered.size))
                      instance = Maybe.just(result)
                    }
                    else -> {
                      instance = Maybe.empty()
                    }
                  }
                  instance
                }))
        .doOnNext { adjustConsecutiveEmptyScans(it) }
  }

  /**
   * The counter is bumped after the failing result is built, so a run of empty scans suggests
   * RETRY the first time, RESET_BLE the second and third times, and REBOOT_DEVICE from the fourth
   * on.
   */
  private fun chooseRecovery(): RecoveryAction {
    return when {
      consecutiveEmptyScans > 2 -> RecoveryAction.REBOOT_DEVICE
      consecutiveEmptyScans > 0 -> RecoveryAction.RESET_BLE
      else -> RecoveryAction.RETRY
    }
  }

  /**
   * Each Right emission resets the count, including intermediate ones; a Left that is not a
   * RecoveryFail leaves it unchanged.
   */
  private fun adjustConsecutiveEmptyScans(
      scanResultOrFail: Either<Fail, ScanResult>
  ) {
    when (scanResultOrFail) {
      is Either.Right -> consecutiveEmptyScans = 0
      is Either.Left ->
          if (scanResultOrFail.a is Fail.RecoveryFail) {
            consecutiveEmptyScans++
          }
    }
  }

  /**
   * Any error from loading, validating or grouping becomes a SecurityTime Left instead of an error
   * signal.
   */
  private fun getGroupedValidatedDevices():
      Single<Either<Fail, Map<String, List<ValidationResult>>>> {
    return deviceEventRepository
        .loadDeviceEvents()
        .flatMap(deviceEventRepository::validate)
        .map<Either<Fail, Map<String, List<ValidationResult>>>> {
          Either.right(it.groupBy { it.deviceEvent.bleName })
        }
        .onErrorReturnItem(Either.left(Fail.SecurityTime))
  }

  private fun scanBleDevices(
      hw: MutableList<ScanDoneDiagnostic.Hardware.Builder>,
      discovered: MutableList<BluetoothDevice>,
      grouped: Map<String, List<ValidationResult>>,
      statuses: MutableList<StatusCode>
  ): Flowable<Either<Fail, BluetoothDevice>> {
    // A timer on the IO scheduler ends the open scan after the configured timeout.
    val (duration, unit) = timeoutProvider.timeout
    val openScan =
        bleScanner.bluetoothDevices().takeUntil(
            Flowable.timer(duration, unit, schedulerProvider.getIoScheduler()))

    // Devices are de-duplicated by address, and all Left states share the key "". The takeUntil
    // predicate lets the first scanner state through and then completes, so at most one state
    // reaches appendStatusCode.
    return openScan.distinct { addressOrEmpty(it) }
        .takeUntil(Predicate<Either<DeviceState, BluetoothDevice>> { it.isLeft() })
        .doOnNext { appendStatusCode(it, statuses) }
        .map { it.mapLeft { parseFail(it) } }
        .doOnNext {
          // Only named devices are logged and recorded as hardware. Among those, devices with no
          // non-empty event group are added to discovered, whose size becomes ScanResult.count.
          it.orNull()?.let { device ->
            val name: String? = device.name

            name?.let {
              logger.logDebug("device $device name $name")

              hw.add(ScanDoneDiagnostic.Hardware.Builder(name))

              // devices without any known event are only counted
              grouped[name]?.takeIf { it.isNotEmpty() } ?: discovered.add(device)
            }
          }
        }
  }

  /**
   * Every event in the device's name group gets this device; a name with no group does nothing.
   */
  private fun assignDevice(device: BluetoothDevice, grouped: Map<String, List<ValidationResult>>) {
    grouped[device.name]?.forEach { it.deviceEvent.setDevice(device) }
  }

  /**
   * A loginable event is picked by the repository from the valid events only, and it is null when
   * none are valid.
   */
  private fun buildDisplayDevice(validationResults: List<ValidationResult>): DisplayDevice {
    val validEvents = validationResults.filterIsInstance<ValidDeviceEvent>()
    val invalidEvents = validationResults.filterIsInstance<InvalidDeviceEvent>()
    val loginableEvent =
        if (validEvents.isNotEmpty()) deviceEventRepository.selectDeviceEvent(validEvents.map { it.deviceEvent })
        else null
    return DisplayDevice(loginableEvent, validEvents, invalidEvents)
  }

  /**
   * Scanner states have no address, so they map to the empty key.
   */
  private fun addressOrEmpty(result: Either<DeviceState, BluetoothDevice>): String {
    return result.fold({ "" }, { it.address })
  }

  /**
   * Only Left states add a status code, one per state; devices add nothing.
   */
  private fun appendStatusCode(
      result: Either<DeviceState, BluetoothDevice>,
      statuses: MutableList<StatusCode>
  ) {
    if (result is Either.Left) {
      val state = result.a
      val status =
          when (state) {
            DeviceState.Done -> StatusCode.ALREADY_SCANNING
            DeviceState.Failed ->
              StatusCode.APPLICATION_REGISTRATION_FAILED
            DeviceState.Unknown -> StatusCode.INTERNAL_ERROR
            DeviceState.Cancelled -> StatusCode.FEATURE_UNSUPPORTED
            DeviceState.Pending -> StatusCode.OUT_OF_HARDWARE_RESOURCES
            is DeviceState.Timed -> StatusCode.FREQUENT_BLE_SCAN_ERROR
            is DeviceState.Coded ->
              StatusCode.UNKNOWN_ERROR
            DeviceState.Idle -> StatusCode.ERROR
          }

      statuses.add(status)
    }
  }

  /**
   * Idle maps to PrerequisiteFail, and a Timed state carries its timestamp into DelayedFail; every
   * other state is a GenericFail.
   */
  private fun parseFail(state: DeviceState): Fail {
    return when (state) {
      is DeviceState.Idle -> Fail.PrerequisiteFail
      is DeviceState.Failed,
      is DeviceState.Pending,
      is DeviceState.Done,
      is DeviceState.Cancelled,
      is DeviceState.Unknown,
      is DeviceState.Coded -> Fail.GenericFail
      is DeviceState.Timed -> Fail.DelayedFail(state.timestamp)
    }
  }

  /**
   * For each hardware builder, adds one DeviceEventStatus per invalid event with the same BLE
   * name. This runs for every emitted group, so builders whose names are not in the group get
   * nothing from that call.
   */
  private fun MutableList<ScanDoneDiagnostic.Hardware.Builder>.attachDeviceEvents(events: List<ValidationResult>) {
    val invalidEvents
        : Map<String, List<InvalidDeviceEvent>> =
        events.filterIsInstance<InvalidDeviceEvent>().groupBy { it.deviceEvent.bleName }

    forEach {
      it.deviceEvents.addAll(
          invalidEvents[it.bleName]?.map {

            ScanDoneDiagnostic.Hardware.DeviceEventStatus(
                it.deviceEvent.keychainInfo.id,
                it.invalidReasons) } ?: emptyList())
    }
  }

  /**
   * dds is the shared list of display devices built so far, and count is the number of named
   * devices seen with no known event.
   */
  class ScanResult(
    val dds: List<DisplayDevice>,
    val count: Int
  )

  sealed class Fail : SessionState.Base() {
    object GenericFail : Fail()

    /**
     * delayMillis comes from the timestamp of a DeviceState.Timed state.
     */
    class DelayedFail(val delayMillis: Long) : Fail()

    class RecoveryFail(val recovery: RecoveryAction) : Fail()

    object PrerequisiteFail : Fail()

    object SecurityTime : Fail()
  }
}
