/*
 * Records whether a keychain has been loaded, so its security levels can be read.
 */
package co.ixnovik.ixnovik.features.securitylevel

sealed class KeychainState {
    object Unselected : KeychainState()
    object Selected : KeychainState()
}
