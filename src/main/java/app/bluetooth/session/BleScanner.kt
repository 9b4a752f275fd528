package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import arrow.core.a
import k.b.h_2
import no.nordicsemi.android.support.v18.scanner.m_2

interface BleScanner {
    /**
     * This is a default getter, so implementers can override the service UUID.
     */
    val serviceUuid: String
        get() = "5B36D774-8A3E-4401-AFAC-B78A2499ABCA"

    fun scanResults(): h_2<a<DeviceState, m_2>>
    fun bluetoothDevices(): h_2<a<DeviceState, BluetoothDevice>>
    fun stop()
    fun normalizeId(id: String): String
    fun decodeBytes(id: String): IntArray
}
