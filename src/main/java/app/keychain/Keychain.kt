/*
 * Describes a keychain in a domain, with its validity dates and security levels, and derives
 * schedule-setting ability from its permissions.
 */
package app.keychain

import co.ixnovik.ixnovik.common.Permission
import java.util.Date

/**
 * Callers see only canSetSchedule, which is true when SET_SCHEDULE is among permissions.
 */
data class Keychain(val id: String,
                    val domainId: String,
                    val domainName: String,
                    val name: String,
                    val startDate: Date,
                    val expirationDate: Date,
                    val securityLevel: List<List<Int>>,
                    private val permissions: List<Permission>,
                    val canEditActivationTime: Boolean) {
    // Derived
    val canSetSchedule: Boolean = permissions.contains(Permission.SET_SCHEDULE)
}
