/*
 * Response of the access download: an etag, a feature flag, and flat lists of domains, keychains
 * and keys that point to each other by id strings (a Key names its keychainId and domainId, a
 * Keychain its domainId). A property without ? that is missing or null makes Moshi fail the whole
 * parse.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class DownloadAccessKeys2Response(
    val featureFlag: Boolean,
    val etag: String,
    val domains: List<Domain>,
    val keys: List<Key>,
    val keychains: List<Keychain>
) {
    /**
     * permissions is an untyped JSON object; Moshi decodes its numbers as Double, so 2 arrives as
     * 2.0.
     */
    @JsonClass(generateAdapter = true)
    class Domain(val id: String, val name: String, val permissions: Map<String, Any>)

    /**
     * The number arrays arrive as List<Int>; latestHardwareScheduleVersion and
     * hardwareBleMacAddress are the only fields a Key may omit or leave null.
     */
    @JsonClass(generateAdapter = true)
    class Key(
        val id: String,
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
        val aesKey: List<Int>,
        val armFirmwareVersion: String,
        val armBootloaderVersion: String,
        val bleFirmwareVersion: String,
        val hardwareId: String,
        val accessId: String,
        val terminalActivationStartTimes: List<Int>,
        val terminalActivationStopTimes: List<Int>,
        val hardwareFeatures: List<String>,
        val latestHardwareScheduleVersion: Int?,
        val updateHardwareSchedule: Boolean,
        val hasNfcSticker: Boolean,
        val hardwareBleMacAddress: String?,
        val setupVerified: Boolean
    )

    /**
     * startDate and expirationDate arrive wrapped in objects with a date field, and securityLevel
     * is a list of number lists.
     */
    @JsonClass(generateAdapter = true)
    class Keychain(
        val id: String,
        val domainId: String,
        val domainName: String,
        val name: String,
        val startDate: DateValue,
        val expirationDate: DateValue,
        val securityLevel: List<List<Int>>,
        val permissions: Map<String, Any>,
        val canEditActivationTime: Boolean
    )

    /**
     * The date inside needs a Date adapter registered with Moshi.
     */
    @JsonClass(generateAdapter = true)
    class DateValue(val date: Date)
}
