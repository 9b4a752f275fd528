/*
 * Aggregated run results: settings, devices, timing stats and failures grouped by status code.
 */
package app.keychain.factory

data class Report(
    val configuration: ScenarioConfiguration,
    val hardware: List<Hardware>,
    val executionTimes: List<ExecutionTime>,
    val failStatusCodeDistribution: List<StatusCodeQuota>,
    val failRate: Double
)
