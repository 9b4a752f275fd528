/*
 * Defines the request body that sends a batch of event log entries, each one flat record of an
 * event's identifiers, device and app details, timing, status and hardware responses.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates the JSON adapter from this annotation; the nested class carries its own
 * annotation.
 */
@JsonClass(generateAdapter = true)
class AddEventLogsRequest(val eventLogs: List<EventLog>) {
    /**
     * Without a rename annotation Moshi uses property names as JSON keys, so OSVersion keeps its
     * capitals on the wire, and hardwareResponses nests integer lists.
     */
    @JsonClass(generateAdapter = true)
    class EventLog(
        val userId: String,
        val domainId: String,
        val eventId: String,
        val hardwareId: String,
        val accessKeyId: String,
        val accessId: String,
        val timestamp: Date,
        val status: Boolean,
        val deviceType: String,
        val deviceManufacturer: String,
        val deviceModel: String,
        val OSVersion: String,
        val appVersion: String,
        val executionTime: Long,
        val statusCodes: List<Int>,
        val eventTrigger: String,
        val terminalActivationStartTimes: List<Long>,
        val terminalActivationStopTimes: List<Long>,
        val metadata: Map<String, Any?>,
        val activity: String,
        val localTimestamp: Date,
        val hardwareResponses: List<List<Int>>
    )
}
