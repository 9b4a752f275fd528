/*
 * Holds a Parse configuration and an API configuration, each built from the URLs passed in.
 */
package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.ApiConfiguration
import co.ixnovik.ixnovik.common.AppConfig
import co.ixnovik.ixnovik.common.ParseConfiguration

class UrlAppConfig(parseUrl: String, apiUrl: String) : AppConfig {

    private val parseConfig: ParseConfiguration

    private val apiConfig: ApiConfiguration

    override val parseConfiguration get() =
        parseConfig

    override val apiConfiguration get() =
        apiConfig

    /**
     * Both objects are built once here, so each getter returns the same instance; new URLs need a
     * new UrlAppConfig.
     */
    init {
        parseConfig = ParseConfiguration(
            "YOUR_PARSE_APPLICATION_ID",
            "YOUR_PARSE_CLIENT_KEY",
            parseUrl
        )

        apiConfig = ApiConfiguration(
            apiUrl
        )
    }
}
