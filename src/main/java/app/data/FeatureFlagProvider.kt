package app.data

import co.ixnovik.ixnovik.common.KeyValueStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Provides FeatureFlags model and listens to setting changes
 */
class FeatureFlagProvider(private val settingsRepository: KeyValueStore) : FeatureFlagListener {
    private val lock = Any()

    /**
     * Read once at construction; later reads come from this cache until a change marks it dirty.
     */
    private var cachedFlags = loadFlags()
    private val hasChanged = AtomicBoolean(false)

    private fun loadFlags() = FeatureFlags(
        requireVerifiedSetup = settingsRepository.getBoolean(
            key = "feature_check_hardware_activation",
            defaultValue = false,
        ),
    )

    private fun markDirty() {
        hasChanged.set(true)
    }

    override fun onFeatureFlagChanged(flag: Boolean) = synchronized(lock) {
        // Stored even when unchanged, so the store always holds the last value received.
        settingsRepository.putBoolean("feature_check_hardware_activation", flag)

        // Compared with the cache, not the store, which has just been overwritten.
        if (cachedFlags.requireVerifiedSetup != flag) {
            markDirty()
        }
    }

    /**
     * Returns the cached feature flags, reloading them from the local store after a change
     */
    fun getFlags(): FeatureFlags = synchronized(lock) {
        // getAndSet clears the mark in the same step, so one change causes one reload.
        if (hasChanged.getAndSet(false)) {
            cachedFlags = loadFlags()
        }
        cachedFlags
    }
}
