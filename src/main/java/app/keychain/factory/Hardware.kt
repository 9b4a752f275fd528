/*
 * Version strings and BLE name reported by one connected device.
 */
package app.keychain.factory

data class Hardware(
    val armBootloaderVersion: String,
    val armFirmwareVersion: String,
    val bleFirmwareVersion: String,
    val bleName: String
)
