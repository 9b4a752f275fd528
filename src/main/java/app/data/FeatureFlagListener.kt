package app.data

/**
 * Receives changes of the stored feature flag value.
 */
interface FeatureFlagListener {
    /**
     * Receives the complete new value, not a toggle.
     */
    fun onFeatureFlagChanged(flag: Boolean)
}
