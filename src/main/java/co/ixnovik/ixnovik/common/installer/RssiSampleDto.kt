/*
 * RSSI readings a user recorded for a hardware between two times; hardware and user go out as
 * nested id objects, and the Dates need a Date adapter registered with Moshi.
 */
package co.ixnovik.ixnovik.common.installer

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class RssiSampleDto(
    val hardware: RssiSampleHardwareDto,
    val startedAt: Date,
    val finishedAt: Date,
    val user: RssiSampleUserDto,
    val points: List<Int>
)

@JsonClass(generateAdapter = true)
class RssiSampleHardwareDto(val id: String)

@JsonClass(generateAdapter = true)
class RssiSampleUserDto(val id: String)
