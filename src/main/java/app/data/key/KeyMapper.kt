/*
 * Converts between stored KeyEntity rows and Key domain objects, copying each field across
 * unchanged. Reading a key also stamps it with the requireVerifiedSetup value from the
 * FeatureFlags given at construction, so every key built by one mapper shares that flag value.
 * Writing back drops that flag because KeyEntity gets no field for it, so the flag is never
 * persisted and comes from the mapper's flags again on each read.
 */
package app.data.key

import app.data.FeatureFlags
import app.keychain.Key

/**
 * featureFlags is read only in toKey, and the mapper keeps the instance it was built with, so
 * picking up a later flag change needs a new mapper.
 */
class KeyMapper(
    private val featureFlags: FeatureFlags
) {

    /**
     * The entity's setupVerified becomes isSetupVerified, and every other field keeps its name;
     * for example, an entity with setupVerified false read while the flag is true yields a Key
     * with isSetupVerified false and requireVerifiedSetup true.
     */
    fun toKey(entity: KeyEntity): Key {
        return Key(
            id = entity.id,
            keychainId = entity.keychainId,
            domainId = entity.domainId,
            name = entity.name,
            beaconMajor = entity.beaconMajor,
            beaconMinor = entity.beaconMinor,
            beaconEnabled = entity.beaconEnabled,
            bleName = entity.bleName,
            eventId = entity.eventId,
            deviceSerialNumber = entity.deviceSerialNumber,
            delegateKey = entity.delegateKey,
            aesKey = entity.aesKey,
            armFirmwareVersion = entity.armFirmwareVersion,
            armBootloaderVersion = entity.armBootloaderVersion,
            bleFirmwareVersion = entity.bleFirmwareVersion,
            hardwareId = entity.hardwareId,
            accessId = entity.accessId,
            terminalActivationStartTimes = entity.terminalActivationStartTimes,
            terminalActivationStopTimes = entity.terminalActivationStopTimes,
            hardwareFeatures = entity.hardwareFeatures,
            latestHardwareScheduleVersion = entity.latestHardwareScheduleVersion,
            updateHardwareSchedule = entity.updateHardwareSchedule,
            hasNfcSticker = entity.hasNfcSticker,
            hardwareBleMacAddress = entity.hardwareBleMacAddress,
            isSetupVerified = entity.setupVerified,
            requireVerifiedSetup = featureFlags.requireVerifiedSetup,
        )
    }

    /**
     * Inverse of toKey, except that requireVerifiedSetup is discarded.
     */
    fun toEntity(key: Key): KeyEntity {
        return KeyEntity(
            id = key.id,
            keychainId = key.keychainId,
            domainId = key.domainId,
            name = key.name,
            beaconMajor = key.beaconMajor,
            beaconMinor = key.beaconMinor,
            beaconEnabled = key.beaconEnabled,
            bleName = key.bleName,
            eventId = key.eventId,
            deviceSerialNumber = key.deviceSerialNumber,
            delegateKey = key.delegateKey,
            aesKey = key.aesKey,
            armFirmwareVersion = key.armFirmwareVersion,
            armBootloaderVersion = key.armBootloaderVersion,
            bleFirmwareVersion = key.bleFirmwareVersion,
            hardwareId = key.hardwareId,
            accessId = key.accessId,
            terminalActivationStartTimes = key.terminalActivationStartTimes,
            terminalActivationStopTimes = key.terminalActivationStopTimes,
            hardwareFeatures = key.hardwareFeatures,
            latestHardwareScheduleVersion = key.latestHardwareScheduleVersion,
            updateHardwareSchedule = key.updateHardwareSchedule,
            hasNfcSticker = key.hasNfcSticker,
            hardwareBleMacAddress = key.hardwareBleMacAddress,
            setupVerified = key.isSetupVerified,
        )
    }
}
