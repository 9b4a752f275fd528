package app.session

/**
 * Умный провайдер:
 * 1. Сначала пытается взять токен из AppSettings.
 * 2. Если токена нет — fallback на ParseSessionProvider.
 */
class CombinedSessionProvider(
    private val appSettingsSessionProvider: AppSettingsSessionProvider,
    private val parseSessionProvider: ParseSessionProvider
) : SessionProvider {

    /**
     * A token in app settings always wins. The Parse token is read only when app settings has
     * none.
     */
    override fun getToken(): String? {
        return appSettingsSessionProvider.getToken() ?: parseSessionProvider.getToken()
    }

    override fun saveToken(token: String) {
        // Saving goes to app settings only, which then hides any Parse token on later reads.
        appSettingsSessionProvider.saveToken(token)
    }

    /**
     * Both stores are cleared so that neither can supply a stale token afterwards.
     */
    override fun clear() {
        appSettingsSessionProvider.clear()
        parseSessionProvider.clear()
    }
}
