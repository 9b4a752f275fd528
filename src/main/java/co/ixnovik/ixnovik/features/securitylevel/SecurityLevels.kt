/*
 * Looks up a keychain's level list for a weekday, with index 0 for Sunday and 1 to 6 for Monday to
 * Saturday.
 */
package co.ixnovik.ixnovik.features.securitylevel

import app.util.DayOfWeekHelper

class SecurityLevels(private val levels: List<List<Int>>) {
    fun levelFor(isoDayOfWeek: Int): List<Int> {
        // ISO Sunday is 7 and maps to 0; Monday (1) reads levels[1]. Any day outside the list's
        // range throws.
        val index = when (isoDayOfWeek) {
            7 -> 0
            else -> isoDayOfWeek
        }
        return levels[index]
    }

    fun getCurrentLevel(): List<Int> {
        return levelFor(
            DayOfWeekHelper.getIsoDayOfWeek()
        )
    }

}
