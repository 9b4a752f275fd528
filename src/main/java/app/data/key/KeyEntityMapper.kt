/*
 * Converts a key from DownloadAccessKeys2Response into a KeyEntity, copying most fields as they
 * are and changing the type of a few.
 */
package app.data.key

import co.ixnovik.ixnovik.common.DeviceCommandNames
import co.ixnovik.ixnovik.common.request.DownloadAccessKeys2Response

fun DownloadAccessKeys2Response.Key.toKeyEntity(): KeyEntity {
    // For integer values, toByte keeps only the low 8 bits, so 200 becomes -56 and 256 becomes 0.
    val bytes = aesKey.map { it.toByte() }
    // dummyId stays null and eventType stays 0 because they are not passed; feature names that
    // fromName cannot resolve are dropped, and a null latestHardwareScheduleVersion becomes 0.
    return KeyEntity(
        id = id,
        keychainId = keychainId,
        domainId = domainId,
        name = name,
        beaconMajor = beaconMajor,
        beaconMinor = beaconMinor,
        beaconEnabled = beaconEnabled,
        bleName = bleName,
        eventId = eventId,
        deviceSerialNumber = deviceSerialNumber,
        delegateKey = delegateKey,
        aesKey = bytes.toByteArray(),
        armFirmwareVersion = armFirmwareVersion,
        armBootloaderVersion = armBootloaderVersion,
        bleFirmwareVersion = bleFirmwareVersion,
        hardwareId = hardwareId,
        accessId = accessId,
        terminalActivationStartTimes = terminalActivationStartTimes,
        terminalActivationStopTimes = terminalActivationStopTimes,
        hardwareFeatures = hardwareFeatures.mapNotNull { raw ->
            DeviceCommandNames.fromName(raw)
        },
        latestHardwareScheduleVersion = latestHardwareScheduleVersion ?: 0,
        updateHardwareSchedule = updateHardwareSchedule,
        hasNfcSticker = hasNfcSticker,
        hardwareBleMacAddress = hardwareBleMacAddress,
        setupVerified = setupVerified,
    )
}
