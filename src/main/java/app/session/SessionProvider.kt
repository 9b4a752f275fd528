package app.session

/**
 * Implementations may store tokens in different places, or not at all.
 */
interface SessionProvider {
    /**
     * Возвращает текущий токен сессии, если он есть.
     */
    fun getToken(): String?

    /**
     * Сохраняет токен в хранилище.
     */
    fun saveToken(token: String)

    /**
     * Очищает всю сессию
     */
    fun clear()
}
