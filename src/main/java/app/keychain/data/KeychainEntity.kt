/*
 * Plain value record for one locally stored keychain: domain, name, two dates, nested security
 * levels, permissions and an edit flag.
 */
package app.keychain.data

import co.ixnovik.ixnovik.common.Permission
import java.util.Date

data class KeychainEntity(
    val id: String,
    val domainId: String,
    val domainName: String,
    val name: String,
    val startDate: Date,
    val expirationDate: Date,
    val securityLevel: List<List<Int>>,
    val permissions: List<Permission>,
    val canEditActivationTime: Boolean,
)
