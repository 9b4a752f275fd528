/*
 * Converts a local EventLog into the upload request's EventLog shape. Most fields are copied
 * straight across; status codes become their values, the trigger becomes a backend string, and
 * hardware responses become unsigned byte ints.
 */
package app.data.eventlogs

import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.common.request.AddEventLogsRequest
import co.ixnovik.ixnovik.data.entity.StatusCode

/**
 * Each inner value is cut to its low 8 bits and masked, so a byte of -56 becomes 200.
 */
fun EventLog.toAddEventLog(): AddEventLogsRequest.EventLog {
    // Bytes are sent as unsigned values (0..255)
    val hardwareResponsesAsBytes = hardwareResponses.map { data ->
        data.map { it.toByte().toInt().and(0xFF) }
    }

    // The same converted list is sent twice, under the "hardwareResponses" metadata key and as its
    // own field.
    return AddEventLogsRequest.EventLog(
        userId = userId,
        domainId = domainId,
        eventId = eventId,
        hardwareId = hardwareId,
        accessKeyId = keychainId,
        accessId = accessId,
        timestamp = timestamp,
        status = status,
        deviceType = platform,
        deviceManufacturer = deviceManufacturer,
        deviceModel = deviceModel,
        OSVersion = osVersion,
        appVersion = appVersion,
        executionTime = executionTime,
        statusCodes = statusCodes.map { it.value },
        eventTrigger = trigger.toBackendAttribute(),
        terminalActivationStartTimes = terminalActivationStartTimes,
        terminalActivationStopTimes = terminalActivationStopTimes,
        metadata = mapOf(
            "hardwareResponses" to hardwareResponsesAsBytes,
            "headsetConnected" to isHeadsetConnected
        ),
        activity = activity.wireName(),
        localTimestamp = localTimestamp,
        hardwareResponses = hardwareResponsesAsBytes
    )
}

/**
 * This when has no else branch, so adding a DeviceKind constant stops compilation until it gets a
 * string here.
 */
fun DeviceKind.toBackendAttribute(): String = when (this) {
    DeviceKind.USER -> "user"
    DeviceKind.WALL_READER -> "wallReader"
    DeviceKind.NFC_STICKER -> "nfcSticker"
}
