/*
 * Holds one recorded event: user, keychain, hardware and domain ids, success flag, phone and app
 * details, timings, raw hardware responses and its Activity2 kind.
 */
package app.data.eventlogs

import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.data.entity.StatusCode
import java.util.Date

data class EventLog(
    val id: Int? = null,
    val userId: String,
    val eventId: String,
    val timestamp: Date,
    val keychainId: String,
    val status: Boolean,
    // device and phone info
    val deviceManufacturer: String,
    val deviceModel: String,
    val osVersion: String,
    val appVersion: String,
    val executionTime: Long,
    val statusCodes: List<StatusCode>,
    val trigger: DeviceKind,
    val hardwareId: String,
    val accessId: String,
    val domainId: String,
    val terminalActivationStartTimes: List<Long>,
    val terminalActivationStopTimes: List<Long>,
    val hardwareResponses: List<List<Byte>>,
    val activity: Activity2,
    val isPostActivity: Boolean,
    val localTimestamp: Date,
    val isHeadsetConnected: Boolean
) {
    /**
     * Declared in the body rather than the constructor, so it is android for every instance and
     * excluded from equals, hashCode, toString and copy.
     */
    val platform: String = "android"
}
