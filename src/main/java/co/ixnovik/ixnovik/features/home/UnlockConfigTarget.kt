/*
 * Immutable description of a lock target: its identifiers, access window, allowed unlock and
 * schedule actions, and upload status. Its schedule version may be null.
 */
package co.ixnovik.ixnovik.features.home

import java.util.Date

data class UnlockConfigTarget(
    val bleName: String,
    val name: String,
    val domainName: String,
    val accessStart: Date,
    val accessExpiration: Date,
    val unlockAllowed: Boolean,
    val extendedUnlockAllowed: Boolean,
    val setScheduleAllowed: Boolean,
    val hardwareId: String,
    val scheduleStatus: EventLogUploadStatus,
    val scheduleVersion: Int?,
    val keychainId: String
)
