/*
 * Holds one key's device, beacon, firmware and schedule data, and derives capability and setup
 * flags from it. The derived values are plain fields set once at construction, so they reflect
 * only the constructor arguments.
 */
package app.keychain

import co.ixnovik.ixnovik.common.DeviceCommand

data class Key(val id: String,
               val keychainId: String,
               val domainId: String,
               val name: String,
               val beaconMajor: Int,
               val beaconMinor: Int,
               val beaconEnabled: Boolean,
               val bleName: String,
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
               var updateHardwareSchedule: Boolean,
               val hasNfcSticker: Boolean,
               val hardwareBleMacAddress: String?,
               val isSetupVerified: Boolean,
               private val requireVerifiedSetup: Boolean) {

    // Derived
    val canSetSchedule: Boolean = hardwareFeatures.contains(DeviceCommand.SET_SCHEDULE)
    /**
     * Like canSetSchedule, this is true only when hardwareFeatures contains the matching command.
     */
    val canEditActivationTime: Boolean = hardwareFeatures.contains(DeviceCommand.EDIT_ACTIVATION_TIME)
    /**
     * Evaluated once at construction, so later writes to the mutable updateHardwareSchedule do not
     * change it.
     */
    val hardwareScheduleCurrent: Boolean = !updateHardwareSchedule
    val setupVerificationRequired = requireVerifiedSetup && !isSetupVerified
    /**
     * Always the negation of setupVerificationRequired. With requireVerifiedSetup false it is true
     * whatever isSetupVerified is; with it true, it is valid only once verified.
     */
    val setupValid = if (requireVerifiedSetup) isSetupVerified else true
}
