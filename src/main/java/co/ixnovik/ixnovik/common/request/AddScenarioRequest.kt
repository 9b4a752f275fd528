/*
 * Body reporting one scenario run: the device and app identity, its start and finish, and a
 * Report. The Report nests the run's Configuration, per-name ExecutionTime statistics, the
 * Hardware involved and how failing status codes were spread, with failRate as a Double; the Dates
 * need a Date adapter registered with Moshi.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class AddScenarioRequest(
    val deviceType: String,
    val deviceModel: String,
    val osVersion: String,
    val appVersion: String,
    val startedAt: Date,
    val finishedAt: Date,
    val report: Report
) {
    @JsonClass(generateAdapter = true)
    class Configuration(
        val runtime: Long,
        val interval: Long,
        val timeoutDiscover: Int,
        val timeoutResponse: Int,
        val timeoutConnect: Int,
        val connectRetries: Int,
        val retryDelay: Int
    )

    /**
     * min, max, mean and median are nullable while samples is not; Moshi leaves a null statistic
     * out of the JSON unless nulls are serialized explicitly.
     */
    @JsonClass(generateAdapter = true)
    class ExecutionTime(val name: String, val samples: Int, val min: Long?, val max: Long?, val mean: Long?, val median: Long?)

    @JsonClass(generateAdapter = true)
    class Hardware(
        val armBootloaderVersion: String,
        val armFirmwareVersion: String,
        val bleFirmwareVersion: String,
        val bleName: String
    )

    @JsonClass(generateAdapter = true)
    class StatusCodeDistribution(val statusCode: Int, val quota: Float, val occurrences: Int)

    @JsonClass(generateAdapter = true)
    class Report(
        val executionTimes: List<ExecutionTime>,
        val hardware: List<Hardware>,
        val failStatusCodeDistribution: List<StatusCodeDistribution>,
        val failRate: Double,
        val configuration: Configuration
    )
}
