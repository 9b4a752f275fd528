/*
 * Screen state with one flag per hour, 24 entries, all false by default.
 */
package co.ixnovik.ixnovik.features.securitylevel

data class SecurityLevelView(
    val hourly: List<Boolean> = (0..23).map { false },
)
