/*
 * Compares a date with a reference time; both flags are false when they are equal.
 */
package co.ixnovik.ixnovik.features.home

import java.util.Date

data class DateRange(val now: Date, val other: Date) {
    val isBefore = other.before(now)

    val isAfter = other.after(now)
}
