package co.ixnovik.ixnovik.core.platform

import io.reactivex.Flowable

/** The device's Bluetooth adapter: its state, and switching it on or off and on again. */
interface BluetoothController {
    /** Turns Bluetooth off and on again, then calls onDone. */
    fun toggle(onDone: () -> Unit)

    /** Emits each time a toggle has reset Bluetooth. */
    fun observeResetEvent(): Flowable<Unit>

    /** Turns Bluetooth on, then calls onDone. */
    fun enable(onDone: () -> Unit)

    /** Whether a Bluetooth headset is connected. */
    val isHeadsetConnected: Boolean
    /** Whether a toggle or enable is under way. */
    val isEnabling: Boolean
    val isEnabled: Boolean
}
