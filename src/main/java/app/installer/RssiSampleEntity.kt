/*
 * One local RSSI sample: signal points taken between two timestamps.
 */
package app.installer

import java.util.Date

data class RssiSampleEntity(
    val id: Int?,
    val hardwareId: String,
    val points: List<Int>,
    val startedAt: Date,
    val finishedAt: Date,
    val userId: String
)
