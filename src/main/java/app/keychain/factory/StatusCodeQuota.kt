/*
 * Occurrence count for one status code, with its quota.
 */
package app.keychain.factory

import co.ixnovik.ixnovik.data.entity.StatusCode

data class StatusCodeQuota(
    val statusCode: StatusCode,
    val occurrences: Int,
    val quota: Float
)
