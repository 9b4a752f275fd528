package co.ixnovik.ixnovik.core.platform

import io.reactivex.Flowable

/**
 * The phone's Bluetooth switch: its state, and turning it on or off.
 */
interface BluetoothController {
    fun toggle(onDone: () -> Unit)
    fun observeResetEvent(): Flowable<Unit>
    fun enable2(onDone: () -> Unit)
    val isConnected: Boolean
    val isEnabling: Boolean
    val isEnabled: Boolean
}
