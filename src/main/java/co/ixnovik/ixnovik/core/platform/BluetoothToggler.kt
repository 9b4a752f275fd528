package co.ixnovik.ixnovik.core.platform

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/** BluetoothController over the device's adapter; state changes are followed by broadcast. */
class BluetoothToggler(private val adapter: BluetoothAdapter, private val application: Application) : BluetoothController {

    private val resets = PublishProcessor.create<Unit>()

    @Volatile
    private var enabling = false

    override fun toggle(onDone: () -> Unit) {
        enabling = true
        val restart = {
            enable {
                resets.onNext(Unit)
                onDone()
            }
        }
        // Off already, or the system refuses to turn it off: no off broadcast comes, so it goes on at once.
        if (!adapter.isEnabled || !adapter.disable()) restart() else onState(BluetoothAdapter.STATE_OFF, restart)
    }

    override fun observeResetEvent(): Flowable<Unit> = resets

    override fun enable(onDone: () -> Unit) {
        if (adapter.isEnabled) {
            enabling = false
            onDone()
            return
        }
        enabling = true
        // The system may refuse to turn it on: then no on broadcast comes, so it ends at once.
        if (!adapter.enable()) return run { enabling = false; onDone() }
        onState(BluetoothAdapter.STATE_ON) {
            enabling = false
            onDone()
        }
    }

    override val isHeadsetConnected: Boolean
        get() = adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED

    override val isEnabling: Boolean
        get() = enabling

    override val isEnabled: Boolean
        get() = adapter.isEnabled

    /** Runs action once, when the adapter reaches state. */
    private fun onState(state: Int, action: () -> Unit) {
        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == state) {
                    application.unregisterReceiver(this)
                    action()
                }
            }
        }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }
}
