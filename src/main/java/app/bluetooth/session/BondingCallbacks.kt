/*
 * Extends the Nordic BleManagerCallbacks with default bonding handlers that each throw a
 * RuntimeException naming the device, so any bonding event reaching an implementer that keeps
 * these defaults ends in an exception.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.BleManagerCallbacks

interface BondingCallbacks : BleManagerCallbacks {

    override fun onBonded(device: BluetoothDevice) {
        throw RuntimeException("Device ${device.name} bonded")
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        throw RuntimeException("Device ${device.name} bonding failed")
    }

    override fun onBondingRequired(device: BluetoothDevice) {
        throw RuntimeException("Device ${device.name} bonding required")
    }

}
