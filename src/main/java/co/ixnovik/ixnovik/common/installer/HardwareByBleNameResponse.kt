/*
 * Moshi fails the parse when hardwareId is missing or null.
 */
package co.ixnovik.ixnovik.common.installer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HardwareByBleNameResponse(val hardwareId: String)
