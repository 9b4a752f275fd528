/*
 * error is typed Any?, so any JSON value, or none, fits there.
 */
package co.ixnovik.ixnovik.common.installer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HardwareActivationStatusResponse(val isActivated: Boolean, val error: Any?)
