/*
 * reason defaults to null and is then left out of the written JSON.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportRequest(val description: String, val sdkVersion: String, val reason: Reason? = null)
