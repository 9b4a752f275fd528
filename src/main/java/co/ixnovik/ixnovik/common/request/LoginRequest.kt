/*
 * Body for signing in with an email and a password.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginRequest(val email: String, val password: String)
