/*
 * Turns the gap between two dates into a localized relative-time string. formatRelativeTime picks
 * a string resource from the sign and size of dst minus src. It then fills that resource with a
 * whole-number count of the largest unit that fits. The resource choice and the count use the same
 * thresholds, so a singular resource always comes with a count of 1 and a plural one with a count
 * of at least 2.
 */
package app.util

import android.content.Context
import androidx.annotation.StringRes
import co.ixnovik.ixnovik.R
import java.util.Date

object RelativeTimeFormatter {

    // Длительности в миллисекундах
    private object Constants {
        const val SECOND = 1_000L
        const val MINUTE = 60_000L
        const val HOUR = 3_600_000L
        const val DAY = 86_400_000L
        const val WEEK = 604_800_000L
        /**
         * A month is counted as 30 days (30 × 86,400,000) and a year as 365 days, so calendar
         * month and leap-year lengths play no part.
         */
        const val MONTH = 2_592_000_000L
        const val YEAR = 31_536_000_000L
    }

    /**
     * Finds the largest unit with at least one full step in the absolute gap. Between one and two
     * units the count is fixed at 1; from two units up it is integer division. For example,
     * 277,200,000 ms (3 days 5 hours) passes the 2-day test and gives 277,200,000 / 86,400,000 =
     * 3.
     */
    private fun getElapsedTimeAmount(src: Date, dst: Date): Int {
        val elapsed = dst.time - src.time
        // Direction is dropped here because getRelativeTimeResource decides between past and
        // future.
        val elapsedAbsolute = Math.abs(elapsed)
        var amount: Long

        if (elapsedAbsolute >= 2 * Constants.YEAR) {
            amount = elapsedAbsolute / Constants.YEAR
        } else if (elapsedAbsolute >= Constants.YEAR) {
            amount = 1
        } else {
            if (elapsedAbsolute >= 2 * Constants.MONTH) {
                amount = elapsedAbsolute / Constants.MONTH
            } else if (elapsedAbsolute >= Constants.MONTH) {
                amount = 1
            } else {
                if (elapsedAbsolute >= 2 * Constants.WEEK) {
                    amount = elapsedAbsolute / Constants.WEEK
                } else if (elapsedAbsolute >= Constants.WEEK) {
                    amount = 1
                } else {
                    if (elapsedAbsolute >= 2 * Constants.DAY) {
                        amount = elapsedAbsolute / Constants.DAY
                    } else if (elapsedAbsolute >= Constants.DAY) {
                        amount = 1
                    } else {
                        if (elapsedAbsolute >= 2 * Constants.HOUR) {
                            amount = elapsedAbsolute / Constants.HOUR
                        } else if (elapsedAbsolute >= Constants.HOUR) {
                            amount = 1
                        } else {
                            if (elapsedAbsolute >= 2 * Constants.MINUTE) {
                                amount = elapsedAbsolute / Constants.MINUTE
                            } else if (elapsedAbsolute >= Constants.MINUTE) {
                                amount = 1
                            } else {
                                if (elapsedAbsolute >= 2 * Constants.SECOND) {
                                    amount = elapsedAbsolute / Constants.SECOND
                                } else {
                                    // Any gap under two seconds, including zero, reports a count
                                    // of 1 so it pairs with the singular second resource.
                                    amount = 1
                                }
                            }
                        }
                    }
                }
            }
        }

        return amount.toInt()
    }

    /**
     * A positive difference (dst after src) selects a future resource. Zero or a negative
     * difference goes to the past branch with its magnitude, so equal dates read as one second in
     * the past.
     */
    private fun getRelativeTimeResource(src: Date, dst: Date): Int {
        val difference = dst.time - src.time
        return if (difference > 0) {
            getFutureResourceId(difference)
        } else {
            getPastResourceId(Math.abs(difference))
        }
    }

    /**
     * The count is passed as the only format argument of the chosen resource, and both helpers
     * read the same src and dst, so direction and amount stay consistent.
     */
    fun formatRelativeTime(context: Context, src: Date, dst: Date): String {
        return context.getString(
            RelativeTimeFormatter.getRelativeTimeResource(src, dst),
            getElapsedTimeAmount(src, dst)
        )
    }

    @StringRes
    private fun getFutureResourceId(difference: Long): Int {
        val stringId: Int
        if (difference >= 2 * Constants.YEAR) {
            stringId = R.string.time_ago_year_future_plural
        } else if (difference >= Constants.YEAR) {
            stringId = R.string.time_ago_year_future_singular
        } else if (difference >= 2 * Constants.MONTH) {
            stringId = R.string.time_ago_month_future_plural
        } else if (difference >= Constants.MONTH) {
            stringId = R.string.time_ago_month_future_singular
        } else if (difference >= 2 * Constants.WEEK) {
            stringId = R.string.time_ago_week_future_plural
        } else if (difference >= Constants.WEEK) {
            stringId = R.string.time_ago_week_future_singular
        } else if (difference >= 2 * Constants.DAY) {
            stringId = R.string.time_ago_day_future_plural
        } else if (difference >= Constants.DAY) {
            stringId = R.string.time_ago_day_future_singular
        } else if (difference >= 2 * Constants.HOUR) {
            stringId = R.string.time_ago_hour_future_plural
        } else if (difference >= Constants.HOUR) {
            stringId = R.string.time_ago_hour_future_singular
        } else if (difference >= 2 * Constants.MINUTE) {
            stringId = R.string.time_ago_minute_future_plural
        } else if (difference >= Constants.MINUTE) {
            stringId = R.string.time_ago_minute_future_singular
        } else if (difference >= 2 * Constants.SECOND) {
            stringId = R.string.time_ago_second_future_plural
        } else {
            stringId = R.string.time_ago_second_future_singular
        }

        return stringId
    }

    @StringRes
    private fun getPastResourceId(difference: Long): Int {
        val stringId: Int

        if (difference >= 2 * Constants.YEAR) {
            stringId = R.string.time_ago_year_past_plural
        } else if (difference >= Constants.YEAR) {
            stringId = R.string.time_ago_year_past_singular
        } else if (difference >= 2 * Constants.MONTH) {
            stringId = R.string.time_ago_month_past_plural
        } else if (difference >= Constants.MONTH) {
            stringId = R.string.time_ago_month_past_singular
        } else if (difference >= 2 * Constants.WEEK) {
            stringId = R.string.time_ago_week_past_plural
        } else if (difference >= Constants.WEEK) {
            stringId = R.string.time_ago_week_past_singular
        } else if (difference >= 2 * Constants.DAY) {
            stringId = R.string.time_ago_day_past_plural
        } else if (difference >= Constants.DAY) {
            stringId = R.string.time_ago_day_past_singular
        } else if (difference >= 2 * Constants.HOUR) {
            stringId = R.string.time_ago_hour_past_plural
        } else if (difference >= Constants.HOUR) {
            stringId = R.string.time_ago_hour_past_singular
        } else if (difference >= 2 * Constants.MINUTE) {
            stringId = R.string.time_ago_minute_past_plural
        } else if (difference >= Constants.MINUTE) {
            stringId = R.string.time_ago_minute_past_singular
        } else if (difference >= 2 * Constants.SECOND) {
            stringId = R.string.time_ago_second_past_plural
        } else {
            stringId = R.string.time_ago_second_past_singular
        }

        return stringId
    }
}
