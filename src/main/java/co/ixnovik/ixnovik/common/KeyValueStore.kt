/*
 * Declares storage keyed by string for nullable strings and for booleans, where reading a boolean
 * takes a fallback value.
 */
package co.ixnovik.ixnovik.common

interface KeyValueStore {
    fun getString(key: String) : String?
    fun putString(key: String, value: String?)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
}
