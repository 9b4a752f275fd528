package co.ixnovik.ixnovik.common

class AppUpdateSettings(
    private val settingsRepository: KeyValueStore
) {
    /**
     * True when the latest version of the app hasn't been installed yet, but not required to proceed with the user.
     */
    val isAppUpdateRecommended: Boolean
        get() {
            // Both flags read false until a setter stores a value.
            return settingsRepository.getBoolean("app_update_recommended", false)
        }

    /**
     * True when the latest version of the app hasn't been installed yet.
     */
    val isAppUpdateRequired: Boolean
        get() {
            // The key spelling must match the setter's. Renaming it would orphan values already
            // stored.
            return settingsRepository.getBoolean("app_updated_required", false)
        }

    fun setAppUpdateRecommended(value: Boolean) {
        settingsRepository.putBoolean("app_update_recommended", value)
    }

    fun setAppUpdateRequired(value: Boolean) {
        settingsRepository.putBoolean("app_updated_required", value)
    }
}
