/*
 * Builds a DateRange against the current time, read from clock when it is non-null and otherwise
 * from the system milliseconds.
 */
package co.ixnovik.ixnovik.features.home

import co.ixnovik.ixnovik.core.Clock
import java.util.Date

object DateRangeFactory {
    private var clock: Clock? = null

    fun createRange(someDate: Date): DateRange {
        val dateMillis = clock?.now() ?: System
                .currentTimeMillis()

        return DateRange(Date(dateMillis), someDate)
    }
}
