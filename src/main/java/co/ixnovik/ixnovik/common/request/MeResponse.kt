/*
 * Same user fields as LoginResponse without a token; only the names may be null or missing.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeResponse(
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val shouldSetProfile: Boolean,
    val tosAccepted: Boolean
)
