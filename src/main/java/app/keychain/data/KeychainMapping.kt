/*
 * Converts keychains from the download response into stored entities and from entities into the
 * app's Keychain. Most fields pass through unchanged; dates, security levels and permissions are
 * reshaped on the way in.
 */
package app.keychain.data

import app.keychain.Keychain
import co.ixnovik.ixnovik.common.PermissionNames
import co.ixnovik.ixnovik.common.request.DownloadAccessKeys2Response

/**
 * Copies every entity field, unchanged, into the Keychain.
 */
fun KeychainEntity.toKeychain(): Keychain {
    return Keychain(
        id = id,
        domainId = domainId,
        domainName = domainName,
        name = name,
        startDate = startDate,
        expirationDate = expirationDate,
        securityLevel = securityLevel,
        permissions = permissions,
        canEditActivationTime = canEditActivationTime,
    )
}

/**
 * Dates come from each response date field's date property. Security levels are rebuilt as
 * List<List<Int>>. Only the permission map's keys are read.
 */
fun DownloadAccessKeys2Response.Keychain.toKeychainEntity(): KeychainEntity {
    return KeychainEntity(
        id = id,
        domainId = domainId,
        domainName = domainName,
        name = name,
        startDate = startDate.date,
        expirationDate = expirationDate.date,
        securityLevel = securityLevel.map { it.toList() }.toList(),
        // Permission names that cannot be resolved are skipped
        permissions = permissions.keys.mapNotNull { PermissionNames.fromName(it) },
        canEditActivationTime = canEditActivationTime,
    )
}
