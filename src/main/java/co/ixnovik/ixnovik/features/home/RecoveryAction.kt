/*
 * Lists three recovery options as a plain enum with no attached data.
 */
package co.ixnovik.ixnovik.features.home

enum class RecoveryAction {
    RETRY,
    RESET_BLE,
    REBOOT_DEVICE
}
