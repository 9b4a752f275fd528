/*
 * Holds one locally stored access key with its beacon and BLE identity, AES key bytes, firmware
 * versions, terminal activation times and supported hardware features.
 */
package app.data.key

import co.ixnovik.ixnovik.common.DeviceCommand

/**
 * Because aesKey is a ByteArray, the generated equals and hashCode compare it by reference, not by
 * content; dummyId defaults to null and eventType to 0.
 */
data class KeyEntity(
    val dummyId: Int? = null,
    val id: String,
    val keychainId: String,
    val domainId: String,
    val name: String,
    val beaconMajor: Int,
    val beaconMinor: Int,
    val beaconEnabled: Boolean,
    val bleName: String,
    val eventType: Int = 0,
    val eventId: String,
    val deviceSerialNumber: String,
    val delegateKey: String,
    val aesKey: ByteArray,
    val armFirmwareVersion: String,
    val armBootloaderVersion: String,
    val bleFirmwareVersion: String,
    val hardwareId: String,
    val accessId: String,
    val terminalActivationStartTimes: List<Int>,
    val terminalActivationStopTimes: List<Int>,
    val hardwareFeatures: List<DeviceCommand>,
    val latestHardwareScheduleVersion: Int,
    val updateHardwareSchedule: Boolean,
    val hasNfcSticker: Boolean,
    val hardwareBleMacAddress: String?,
    val setupVerified: Boolean,
)
