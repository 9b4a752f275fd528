/*
 * Wraps an Access as a home-list item and supplies two data-binding adapters for the "status"
 * attribute. One writes an upcoming, expiring or expired text into a TextView; the other tints an
 * ImageView blue, green or yellow for the same three cases. Both adapters classify against the
 * current clock on every bind, so the result can change between binds without the item changing.
 */
package co.ixnovik.ixnovik.features.home

import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.domain.interactor.Access
import co.ixnovik.ixnovik.R
import java.util.Date

class AccessStatusItem(access: Access) : PlacesItem() {
    /**
     * Sole identity for equals and hashCode; name, door count and dates are ignored when
     * comparing.
     */
    val key: String = access.id
    val label: String = access.name
    val count: Int = access.doors
    val startDate: Date = access.startDate
    val endDate: Date = access.expirationDate

    companion object {
        /**
         * Data binding chooses between this adapter and bindStatusColor by view type, since both
         * claim the same attribute.
         */
        @BindingAdapter("status")
        @JvmStatic
        fun bindStatusText(textView: TextView, access: AccessStatusItem) {
            val text: String

            val currentDate = Date()
            // Example: a start tomorrow and an end next week give the upcoming text, with a
            // relative phrase rounded to minutes measured from now.
            text = if (currentDate < access.startDate) {
                val relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(
                    access.startDate.time,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                )
                relativeTimeSpanString.last().toLowerCase()
                String.format(
                    textView.context.getString(R.string.keychain_status_upcoming),
                    relativeTimeSpanString
                )
            } else if (currentDate > access.startDate && currentDate < access.endDate) {
                // Between start and end, the phrase counts toward the end date instead.
                val relativeTimeSpanString2 = DateUtils.getRelativeTimeSpanString(
                    access.endDate.time,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                )
                relativeTimeSpanString2.last().toLowerCase()
                String.format(
                    textView.context.getString(R.string.keychain_status_expires),
                    relativeTimeSpanString2
                )
            } else {
                textView.context.getString(R.string.keychain_status_expired)
            }

            textView.text = text
        }

        @BindingAdapter(value = ["status"])
        @JvmStatic
        fun bindStatusColor(imageView: ImageView, access: AccessStatusItem) {
            val currentDate = Date()

            @ColorRes val color: Int

            // Same three cases as bindStatusText, so text and tint agree when both bind at the
            // same moment.
            color = if (currentDate < access.startDate) {
                R.color.blue
            } else if (currentDate > access.startDate && currentDate < access.endDate) {
                R.color.colorGreen
            } else {
                R.color.colorYellow
            }

            imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
        }
    }

    /**
     * Two items with the same key are equal even if their dates, name or door count differ.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is AccessStatusItem -> false
            else -> key == other.key
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
