/*
 * Tracks a Bluetooth power state that starts at OFF, then moves to TURNING_ON and later ON when
 * turnOn asks the controller to enable.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.ixnovik.ixnovik.core.platform.BluetoothController

class HomeViewModel(
    private val bluetoothService: BluetoothController
) : ViewModel() {

    private val mutableState = MutableLiveData<PowerState>()
    val state: LiveData<PowerState> = mutableState

    init {
        mutableState.postValue(PowerState.OFF)
    }

    fun turnOn() {
        // postValue lets the enable callback run off the main thread; if several posts land before
        // delivery, observers may see only the last.
        mutableState.postValue(PowerState.TURNING_ON)
        bluetoothService.enable {
            mutableState.postValue(PowerState.ON)
        }
    }

    enum class PowerState {
        OFF,
        TURNING_ON,
        ON
    }
}
