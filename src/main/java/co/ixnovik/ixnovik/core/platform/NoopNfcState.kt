/*
 * The NfcState for devices without NFC: it reports unsupported and disabled, and observeEnabled
 * completes at once without emitting.
 */
package co.ixnovik.ixnovik.core.platform

import io.reactivex.Flowable

class NoopNfcState : NfcState {
    override val isSupported: Boolean
        get() = false

    override fun observeEnabled(): Flowable<Boolean> {
        return Flowable.empty()
    }

    override val isEnabled: Boolean
        get() = false
}
