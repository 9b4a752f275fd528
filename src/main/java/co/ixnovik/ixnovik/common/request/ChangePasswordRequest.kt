/*
 * Body carrying the current password and the new one.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePasswordRequest(val password: String, val newPassword: String)
