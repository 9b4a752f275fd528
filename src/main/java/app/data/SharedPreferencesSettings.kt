/*
 * Implements the key-value store on Android SharedPreferences; every write uses its own editor and
 * is applied.
 */
package app.data

import android.content.SharedPreferences
import co.ixnovik.ixnovik.common.KeyValueStore

class SharedPreferencesSettings(private val preferences: SharedPreferences) : KeyValueStore {

    override fun putString(key: String, value: String?) {
        // apply changes the in-memory values at once and writes to disk in the background; a null
        // value removes the key.
        preferences.edit()
            .putString(key, value)
            .apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getString(key: String): String? {
        // A missing key yields null, because no default is given.
        return preferences.getString(key, null)
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit()
            .putBoolean(key, value)
            .apply()
    }
}
