/*
 * Run settings: duration, interval, three timeouts, connect retries with their delay, and target
 * BLE name.
 */
package app.keychain.factory

data class ScenarioConfiguration(
    val runtime: Long,
    val interval: Long,
    val timeoutDiscover: Int,
    val timeoutResponse: Int,
    val timeoutConnect: Int,
    val connectRetries: Int,
    val bleName: String,
    val retryDelay: Int
)
