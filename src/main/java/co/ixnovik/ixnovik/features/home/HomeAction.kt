/*
 * Lists three home actions: an availability check and two kinds of BLE reset.
 */
package co.ixnovik.ixnovik.features.home

enum class HomeAction {
    CHECK_AVAILABILITY,
    RESET_BLE,
    RESET_BLE_HEADSET_CONNECTED
}
