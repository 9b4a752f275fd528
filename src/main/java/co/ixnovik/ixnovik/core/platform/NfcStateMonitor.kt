/*
 * Reports whether the NFC adapter is on, and streams that value by listening to the system's
 * adapter-state broadcast as it changes.
 */
package co.ixnovik.ixnovik.core.platform

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** NfcState of the device's adapter; observeEnabled follows the adapter's state broadcast. */
class NfcStateMonitor(private val application: Application, private val adapter: NfcAdapter) : NfcState {

    override val isSupported: Boolean
        get() = true

    override val isEnabled: Boolean
        get() = adapter.isEnabled

    override fun observeEnabled(): Flowable<Boolean> = Flowable.create<Boolean>({ emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(adapter.isEnabled)
            }
        }
        application.registerReceiver(receiver, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))
        // Cancelling the subscription unregisters the receiver, so every subscription registers
        // and removes its own.
        emitter.setCancellable { application.unregisterReceiver(receiver) }
        // The current value goes out first, so subscribers need not wait for a broadcast;
        // distinctUntilChanged then drops repeated readings that several broadcasts produce.
        emitter.onNext(adapter.isEnabled)
    }, BackpressureStrategy.LATEST).distinctUntilChanged()
}
