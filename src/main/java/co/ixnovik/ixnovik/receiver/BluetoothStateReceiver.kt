/*
 * Listens for Bluetooth adapter state broadcasts and reports turning-off and on transitions to the
 * diagnostic dispatcher. Each report carries the controller's current isEnabling flag.
 */
package co.ixnovik.ixnovik.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher

class BluetoothStateReceiver(
    private val bluetoothService: BluetoothController,
    private val diagnosticDispatcher: DiagnosticDispatcher,

) : BroadcastReceiver() {

    private fun handleBluetoothState(state: Int) {
        // TURNING_ON, OFF and any other states are ignored.
        when (state) {
            BluetoothAdapter.STATE_TURNING_OFF -> diagnosticDispatcher.dispatchBleToggleOff(bluetoothService.isEnabling)
            BluetoothAdapter.STATE_ON -> diagnosticDispatcher.dispatchBleToggleOn(bluetoothService.isEnabling)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is skipped, which also makes intent non-null below.
        if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        // A missing extra defaults to ERROR, which matches no branch, so nothing is dispatched.
        handleBluetoothState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))
    }
}
