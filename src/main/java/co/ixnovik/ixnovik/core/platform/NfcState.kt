/*
 * The device's NFC support and on/off state, with the state also observable as a Flowable.
 */
package co.ixnovik.ixnovik.core.platform

import io.reactivex.Flowable

interface NfcState {

    val isSupported: Boolean

    fun observeEnabled(): Flowable<Boolean>

    val isEnabled: Boolean
}
