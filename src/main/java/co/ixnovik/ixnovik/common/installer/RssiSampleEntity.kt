/*
 * Holds one recorded RSSI sample: its hardware id, user id, start and finish times, and integer
 * readings.
 */
package co.ixnovik.ixnovik.common.installer

import java.util.Date

class RssiSampleEntity(
    val serverId: Int?,
    val hardwareId: String,
    val startedAt: Date,
    val finishedAt: Date,
    val userId: String,
    val points: List<Int>
)
