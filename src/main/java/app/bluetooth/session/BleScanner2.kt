/*
 * Runs one shared BLE scan that matches either of two service UUIDs and exposes it as a Flowable
 * of Either, with failures and a disabled adapter on the left and scan results on the right.
 * Subscribing builds the scan lazily: it clears old RSSI history, takes a rate-limit ticket and
 * registers a callback, and the last unsubscribe stops the scan. Each result is recorded into
 * per-address RSSI lists and a name-to-address map, which decodeBytes and normalizeId read later.
 * stop() fires clearSignal, which completes the shared stream through takeUntil.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import app.logging.Logger
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import co.ixnovik.ixnovik.core.platform.BluetoothController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * Encapsulates Bluetooth Scanner service interactions using nordicsemi library for compatibility.
 */
class BleScanner2(
    private val bluetoothTicketProvider: RateLimiter,
    private val scanner: BluetoothLeScannerCompat,
    private val logger: Logger,
    private val bluetoothService: BluetoothController
) : BleScanner {

    /**
     * Passed to startScan together with secondaryFilter, so a result is delivered when either
     * filter matches.
     */
    private val serviceUuidFilter: ScanFilter = ScanFilter.Builder()
        .setServiceUuid(ParcelUuid.fromString(serviceUuid))
        .build()

    private val secondaryFilter: ScanFilter = ScanFilter.Builder()
        .setServiceUuid(ParcelUuid.fromString("5B36EE10-8A3E-4401-AFAC-B78A2499ABCA"))
        .build()

    private val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    /**
     * A PublishSubject does not replay, so an emission ends only the subscriptions active at that
     * moment.
     */
    private val clearSignal = PublishSubject.create<Unit>()

    /**
     * defer runs buildScanObservable on each upstream subscription, and share() keeps one upstream
     * alive while any subscriber remains, so scanResults and bluetoothDevices reuse one scan. When
     * the last subscriber disposes, the setCancellable block runs.
     */
    private val scanObservable = Flowable.defer(this::buildScanObservable)
        .takeUntil(clearSignal.toFlowable(BackpressureStrategy.ERROR))
        .share()

    /**
     * RSSI readings keyed by device address, appended on each result and locked on the map itself.
     */
    private val rssiSamples = mutableMapOf<String, MutableList<Int>>()

    /**
     * Keeps only the latest address per name; a second device with the same name overwrites the
     * first.
     */
    private val addressByName = mutableMapOf<String, String>()

    private fun buildScanObservable(): Flowable<Either<DeviceState, ScanResult>> {
        logger.logNoOp("Clearing RSSI samples")
        // Clearing on every new scan keeps readings from earlier scans out of decodeBytes.
        synchronized(rssiSamples) {
            rssiSamples.clear()
        }

        return Flowable.create<Either<DeviceState, ScanResult>>({ emitter: FlowableEmitter<Either<DeviceState, ScanResult>> ->
            val callback: ScanCallback = object : ScanCallback() {
                override fun onScanFailed(errorCode: Int) {
                    val error = toScanError(errorCode)
                    logger.logWarning("Scan failed with error code $errorCode: $error")
                    // Failures are sent as Left values, not onError, so the stream stays open
                    // after a failure.
                    emitter.onNext(error.left())
                }

                override fun onScanResult(
                    callbackType: Int,
                    result: ScanResult
                ) {
                    logger.logNoOp("Scan result $callbackType $result")

                    when (callbackType) {
                        ScanSettings.CALLBACK_TYPE_MATCH_LOST -> logger.logNoOp("Device lost: ${result.device}")
                        ScanSettings.CALLBACK_TYPE_FIRST_MATCH-> logger.logNoOp("Device found: ${result.device}")
                    }
                    recordRssi(result)
                    recordDeviceName(result)
                    // With DROP backpressure, results that arrive while downstream has no
                    // outstanding request are discarded.
                    emitter.onNext(result.right())
                }
            }

            // Registered before startScan, so a dispose at any point stops the scan, but only
            // while the adapter is on.
            emitter.setCancellable {
                if (bluetoothService.isEnabled) {
                    logger.logNoOp("Stopping scan")
                    scanner.stopScan(callback)
                } else {
                    logger.logToCrashlytics("Can't stop scan, Bluetooth is disabled")
                }
            }

            if (bluetoothService.isEnabled) {
                // Take a ticket before each scan to rate limit scanning.
                bluetoothTicketProvider.get()
                logger.logNoOp("Starting scan")
                scanner.startScan(listOf(serviceUuidFilter, secondaryFilter), scanSettings, callback)
            } else {
                // With the adapter off no scan starts and one Left Idle is emitted; the stream
                // stays open until stop or dispose.
                emitter.onNext(DeviceState.Idle.left())
            }
        }, BackpressureStrategy.DROP)
    }

    /**
     * For example, SCAN_FAILED_SCANNING_TOO_FREQUENTLY becomes Timed carrying the rate limiter's
     * remaining milliseconds, and any unlisted code becomes Coded holding that raw code.
     */
    private fun toScanError(errorCode: Int) = when (errorCode) {
        ScanCallback.SCAN_FAILED_ALREADY_STARTED -> DeviceState.Done
        ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> DeviceState.Failed
        ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> DeviceState.Cancelled
        ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> DeviceState.Unknown
        ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> DeviceState.Pending
        ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> {
            DeviceState.Timed(bluetoothTicketProvider.remainingMillis())
        }
        else -> {
            DeviceState.Coded(errorCode)
        }
    }

    private fun recordRssi(result: ScanResult) {
        synchronized(rssiSamples) {
            // The first reading for an address creates its list; results with rssi -60 then -72
            // leave [-60, -72].
            if (rssiSamples[result.device.address] == null) {
                rssiSamples[result.device.address] = mutableListOf()
            }
            rssiSamples[result.device.address]?.add(result.rssi)
        }
    }

    private fun recordDeviceName(result: ScanResult) {
        // Devices that report no name are not recorded.
        result.device.name?.also {
            this.addressByName[it] = result.device.address
        }
    }

    override fun scanResults() = scanObservable

    /**
     * Returns the samples as a new IntArray, or an empty array for an address not seen since the
     * last scan began.
     */
    override fun decodeBytes(address: String) = synchronized(rssiSamples) {
        (rssiSamples[address]?.toIntArray()) ?: IntArray(0)
    }

    /**
     * Null when no device with that name has been seen.
     */
    override fun normalizeId(bleName: String) = this.addressByName[bleName]

    /**
     * Uses the same shared scan; each Right result is replaced by its device, and Left states pass
     * through unchanged.
     */
    override fun bluetoothDevices() = scanObservable.map(DeviceMapper)

    private object DeviceMapper : Function<Either<DeviceState, ScanResult>, Either<DeviceState, BluetoothDevice>> {
        override fun apply(maybe: Either<DeviceState, ScanResult>) = maybe.map(
            DeviceGetter
        )
    }

    private object DeviceGetter : (ScanResult) -> BluetoothDevice {
        override fun invoke(p1: ScanResult) = p1.device
    }

    override fun stop() {
        // Completes the stream for all current subscribers; share() then drops its upstream, which
        // triggers the cancellable and stops the scan.
        clearSignal.onNext(Unit)
    }
}
