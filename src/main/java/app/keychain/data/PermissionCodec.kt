/*
 * Encodes permissions as comma-joined names and parses them back, dropping names PermissionNames
 * cannot resolve.
 */
package app.keychain.data

import co.ixnovik.ixnovik.common.Permission
import co.ixnovik.ixnovik.common.PermissionNames

fun toPermissionString(permissions: List<Permission>): String =
    permissions.joinToString(",") { PermissionNames.toName(it) }

fun parsePermissions(s: String): List<Permission> =
    s.split(",").mapNotNull { PermissionNames.fromName(it) }
