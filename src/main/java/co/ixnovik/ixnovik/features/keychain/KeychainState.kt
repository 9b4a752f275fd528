/*
 * These are the screen states: Loading, then either NotFound or the keychain with its keys.
 */
package co.ixnovik.ixnovik.features.keychain

import app.keychain.Key
import app.keychain.Keychain

sealed class KeychainState {
    object Loading : KeychainState()
    object NotFound : KeychainState()
    data class Displaying(val keychain: Keychain, val doors: List<Key>) : KeychainState()
}
