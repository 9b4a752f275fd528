/*
 * Picks the app configuration for the current Environment. Production, staging and test return
 * fixed providers. Development builds a UrlAppConfig from two URLs kept in the key-value store,
 * which the two setters write. A changed URL takes effect on the next getAppConfig call, because
 * the store is read again on every call.
 */
package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.AppConfig
import co.ixnovik.ixnovik.common.ConfigStore
import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.data.entity.Environment

class CoreConfig(
    private val appEnvironment: Environment,
    private val settingsRepository: KeyValueStore
) : ConfigStore {

    override fun getAppConfig(): AppConfig = when (appEnvironment) {
        Environment.PRODUCTION -> ParseConfigProvider
        Environment.STAGING -> DevConfigProvider
        Environment.TEST -> DevConfigProvider
        // Each missing URL falls back to its own default on its own, so storing only the API URL
        // still uses the default Parse URL.
        Environment.DEVELOPMENT -> {
            val parseServerUrl: String? = settingsRepository.getString(KEY_LOCAL_PARSE_SERVER_URL)
            val apiUrl: String? = settingsRepository.getString(KEY_API_URL)
            UrlAppConfig(
                parseServerUrl ?: "http://:5000/parse/",
                apiUrl ?: "http://:3000/v1.2/"
            )
        }
    }

    override fun setApiUrl(url: String) =
        settingsRepository.putString(KEY_API_URL, url)

    override fun setParseServerUrl(url: String) =
        settingsRepository.putString(KEY_LOCAL_PARSE_SERVER_URL, url)

    companion object {
        private const val KEY_LOCAL_PARSE_SERVER_URL = "debug_local_parse_server_url"
        private const val KEY_API_URL = "debug_local_api_url"
    }
}
