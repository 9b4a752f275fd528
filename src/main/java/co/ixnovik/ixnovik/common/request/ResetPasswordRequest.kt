/*
 * Body naming the email whose password is to be reset.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResetPasswordRequest(val email: String)
