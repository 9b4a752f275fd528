package app.session

import com.parse.ParseUser

/**
 * Провайдер сессии на основе Parse.
 * Используем текущую сессию Parse, если есть.
 */
class ParseSessionProvider : SessionProvider {
    override fun getToken(): String? {
        return ParseUser.getCurrentUser()?.sessionToken
    }

    /**
     * Calls to this method have no effect, so any token here comes from the current Parse user
     * only.
     */
    override fun saveToken(token: String) {
        // Токен здесь не сохраняется.
    }

    override fun clear() {
        ParseUser.logOutInBackground()
    }
}
