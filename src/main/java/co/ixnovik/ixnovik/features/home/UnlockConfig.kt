/*
 * Unlock settings for one target, with an optional picked hour and minute and flags for schedule
 * refresh and debug input.
 */
package co.ixnovik.ixnovik.features.home

import java.util.Date

data class UnlockConfig(
    val target: UnlockConfigTarget,
    val lastUpdatedAt: Date,
    val pickTime: Boolean = false,
    val hourPicked: Int? = null,
    val minutePicked: Int? = null,
    val refreshingSchedule: Boolean = false,
    val showScheduleDebugInput: Boolean = false
)
