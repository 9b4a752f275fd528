package co.ixnovik.ixnovik.common

/**
 * The setters mirror ParseConfiguration's applicationId and clientKey fields.
 */
interface ConfigStore {
    fun setApplicationId(applicationId: String)
    fun setClientKey(clientKey: String)
    fun getAppConfig(): AppConfig
}
