/*
 * Session provider that keeps the token as a string under the single key "session_token" in the
 * injected KeyValueStore. clear writes null under that key instead of using a separate remove
 * call.
 */
package app.session

import co.ixnovik.ixnovik.common.KeyValueStore

class AppSettingsSessionProvider(
    private val settingsRepository: KeyValueStore
) : SessionProvider {

    companion object {
        private const val KEY_TOKEN = "session_token"
    }

    override fun getToken(): String? {
        return settingsRepository.getString(KEY_TOKEN)
    }

    override fun saveToken(token: String) {
        settingsRepository.putString(KEY_TOKEN, token)
    }

    override fun clear() {
        settingsRepository.putString(KEY_TOKEN, null)
    }
}
