/*
 * Names and password for the profile; a null signedTos is left out of the JSON.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetProfileRequest(val firstName: String, val lastName: String, val password: String, val signedTos: Boolean?)
