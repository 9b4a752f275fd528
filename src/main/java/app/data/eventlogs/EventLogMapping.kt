/*
 * Converts between the EventLog model and the EventLogEntity row. id and logId, and keychainId and
 * accessKeyId, are the renamed pairs. createdAt is not passed in either direction, so an entity
 * turned into EventLog and back gets a new createdAt.
 */
package app.data.eventlogs

/**
 * Every column except createdAt is copied straight across, so the stored log id and both
 * timestamps survive the round trip.
 */
fun EventLogEntity.toEventLog(): EventLog = EventLog(
    id = logId,
    userId = userId,
    eventId = eventId,
    timestamp = timestamp,
    keychainId = accessKeyId,
    status = status,
    deviceManufacturer = deviceManufacturer,
    deviceModel = deviceModel,
    osVersion = osVersion,
    appVersion = appVersion,
    executionTime = executionTime,
    statusCodes = statusCodes,
    trigger = trigger,
    hardwareId = hardwareId,
    accessId = accessId,
    domainId = domainId,
    terminalActivationStartTimes = terminalActivationStartTimes,
    terminalActivationStopTimes = terminalActivationStopTimes,
    hardwareResponses = hardwareResponses,
    activity = activity,
    isPostActivity = isPostActivity,
    localTimestamp = localTimestamp,
    isHeadsetConnected = isHeadsetConnected
)

/**
 * ArrayList(statusCodes) copies the codes into the concrete ArrayList the entity requires.
 * hardwareResponses is rebuilt as fresh nested lists. A null id becomes a null logId, so Room
 * generates the key on insert.
 */
fun EventLog.toEventLogEntity(): EventLogEntity = EventLogEntity(
    logId = id,
    userId = userId,
    eventId = eventId,
    timestamp = timestamp,
    accessKeyId = keychainId,
    status = status,
    osVersion = osVersion,
    appVersion = appVersion,
    executionTime = executionTime,
    statusCodes = ArrayList(statusCodes),
    trigger = trigger,
    hardwareId = hardwareId,
    accessId = accessId,
    domainId = domainId,
    deviceModel = deviceModel,
    deviceManufacturer = deviceManufacturer,
    terminalActivationStartTimes = terminalActivationStartTimes,
    terminalActivationStopTimes = terminalActivationStopTimes,
    hardwareResponses = hardwareResponses.map { it.toList() }.toList(),
    activity = activity,
    isPostActivity = isPostActivity,
    localTimestamp = localTimestamp,
    isHeadsetConnected = isHeadsetConnected
)
