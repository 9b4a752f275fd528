/*
 * A payload as a number array together with a version number.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HardwareSchedulePayloadResponse(val version: Int, val payload: List<Int>)
