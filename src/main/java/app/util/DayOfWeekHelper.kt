/*
 * Reports today's day of the week from the default Calendar, in ISO numbering.
 */
package app.util

import java.util.Calendar

object DayOfWeekHelper {
    fun getIsoDayOfWeek(): Int {
        val calendar = Calendar.getInstance()
        // Calendar counts from Sunday, so each constant is remapped to ISO order, with Monday as 1
        // and Sunday as 7.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            Calendar.SUNDAY -> 7
            else -> throw IllegalArgumentException("Expecte day of week but got ${calendar.get(Calendar.DAY_OF_WEEK)}")
        }
    }
}
