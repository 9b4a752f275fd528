/*
 * Turns a response domain into a Domain, quietly dropping permission keys PermissionNames cannot
 * resolve.
 */
package co.ixnovik.ixnovik.common.request

import co.ixnovik.ixnovik.common.Domain
import co.ixnovik.ixnovik.common.PermissionNames

fun DownloadAccessKeys2Response.Domain.toDomain() = Domain(
    id = id,
    name = name,
    permissions = permissions.keys
        .mapNotNull { PermissionNames.fromName(it) }
)
