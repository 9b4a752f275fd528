/*
 * Room type converter that stores a DeviceKind as a fixed name and reads it back. The two private
 * when blocks must map the same names in both directions.
 */
package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter
import co.ixnovik.ixnovik.common.DeviceKind

object EventTriggerConverter {
    private fun triggerName(kind: DeviceKind): String {
        return when(kind) {
            DeviceKind.USER -> "User"
            DeviceKind.WALL_READER -> "WallReader"
            DeviceKind.NFC_STICKER -> "nfcSticker"
        }
    }

    /**
     * Matching is exact and case-sensitive, so text such as "nfcsticker" or "" throws
     * IllegalArgumentException rather than defaulting.
     */
    private fun parseTrigger(name: String): DeviceKind {
        return when(name) {
            "User" -> DeviceKind.USER
            "WallReader" -> DeviceKind.WALL_READER
            "nfcSticker" -> DeviceKind.NFC_STICKER
            else -> throw IllegalArgumentException("Failed to parse $name as EventTrigger")
        }
    }

    @TypeConverter @JvmStatic
    fun stringToTrigger(string: String): DeviceKind = parseTrigger(string)

    @TypeConverter @JvmStatic
    fun triggerToString(trigger: DeviceKind): String = triggerName(trigger)
}
