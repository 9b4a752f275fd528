/*
 * Sets the API and Parse server URLs and reads back the combined AppConfig.
 */
package co.ixnovik.ixnovik.common

interface ConfigStore {
    fun setApiUrl(url: String)
    fun setParseServerUrl(url: String)
    fun getAppConfig(): AppConfig
}
