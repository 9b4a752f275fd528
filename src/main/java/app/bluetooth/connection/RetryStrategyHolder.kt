/*
 * Process-wide holder for the retry settings in use. getStrategy returns the override when one is
 * set, otherwise the default of 7, 100 and 30_000. Passing null to setOverrideStrategy restores
 * the default.
 */
package app.bluetooth.connection

object RetryStrategyHolder {

    private val DEFAULT = RetryStrategy(
        count = 7,
        delay = 100,
        connectTimeoutMs = 30_000L
    )

    private var overrideStrategy: RetryStrategy? = null

    fun setOverrideStrategy(strategy: RetryStrategy?) {
        overrideStrategy = strategy
    }

    fun getStrategy(): RetryStrategy {
        return overrideStrategy ?: DEFAULT
    }
}
