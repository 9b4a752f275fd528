/*
 * Decides which Environment the app runs in. A stored override wins if it matches an enum
 * constant's name; otherwise the staging flag picks STAGING or PRODUCTION. setEnvironment writes
 * the override that resolve reads back.
 */
package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.data.entity.Environment

class EnvironmentResolver(
    private val settingsRepository: KeyValueStore,
    private val staging: Boolean
) {

    /**
     * A stored value that matches no constant exactly (case included, e.g. "production") gives
     * null, so resolve falls back to the default.
     */
    private fun readDebugEnvironment(): Environment? =
        settingsRepository.getString(KEY_DEBUG_ENVIRONMENT)?.let { debugValue ->
            Environment.values().find { it.name == debugValue }
        }

    private fun defaultEnvironment() =
        if (staging) Environment.STAGING else Environment.PRODUCTION

    fun resolve(): Environment =
        readDebugEnvironment() ?: defaultEnvironment()

    /**
     * Stores the default as an explicit override rather than clearing the key, so later reads
     * match it by name.
     */
    fun resetToDefault(): Unit =
        setEnvironment(defaultEnvironment())

    fun setEnvironment(env: Environment) {
        settingsRepository.putString(KEY_DEBUG_ENVIRONMENT, env.name)
    }

    companion object {
        private const val KEY_DEBUG_ENVIRONMENT = "debug_environment"
    }
}
