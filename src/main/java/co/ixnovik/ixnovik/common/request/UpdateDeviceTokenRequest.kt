/*
 * Request body registering a device token, which may be null, along with channels, app name,
 * identifier and timezone.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateDeviceTokenRequest(val deviceToken: String?, val channels: List<String>, val appName: String, val appIdentifier: String, val timezone: String)
