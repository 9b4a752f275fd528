/*
 * Immutable retry settings: an attempt count, a delay and a connect timeout value.
 */
package app.bluetooth.connection

data class RetryStrategy(val count: Int, val delay: Int, val connectTimeoutMs: Long)
