/*
 * Contract for a BLE scanner that streams scan results or Bluetooth devices and can be stopped;
 * each stream item is either a DeviceState or a found item.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import arrow.core.Either
import io.reactivex.Flowable
import no.nordicsemi.android.support.v18.scanner.ScanResult

interface BleScanner {
    /**
     * Default value returned unless an implementation overrides the getter.
     */
    val serviceUuid: String
        get() = "5B36D774-8A3E-4401-AFAC-B78A2499ABCA"

    /**
     * Left carries a DeviceState, right carries a raw scan result.
     */
    fun scanResults(): Flowable<Either<DeviceState, ScanResult>>
    fun bluetoothDevices(): Flowable<Either<DeviceState, BluetoothDevice>>
    fun stop()
    fun normalizeId(id: String): String?
    fun decodeBytes(id: String): IntArray
}
