/*
 * The payload comes as a JSON number array, read as List<Int>.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimeInstructionResponse(val payload: List<Int>)
