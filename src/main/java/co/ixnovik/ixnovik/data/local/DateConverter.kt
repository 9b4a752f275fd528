package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter
import java.util.Date

/**
 * Date and epoch milliseconds, both ways; the DAOs call it under several names.
 */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let(::Date)

    fun dateToTimestamp(date: Date?): Long? = toTimestamp(date)

    fun timestampToDate(timestamp: Long?): Date? = toDate(timestamp)

    fun fromDate(date: Date?): Long? = toTimestamp(date)

    fun fromTimestamp(timestamp: Long?): Date? = toDate(timestamp)
}
