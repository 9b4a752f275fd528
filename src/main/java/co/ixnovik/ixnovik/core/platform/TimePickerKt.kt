/*
 * Maps a TimeFormat choice onto a TimePicker's 12-hour or 24-hour display.
 */
@file:JvmName("TimePickerKt")

package co.ixnovik.ixnovik.core.platform

import android.text.format.DateFormat
import android.widget.TimePicker

enum class TimeFormat {
    AM_PM, ISO, LOCAL
}

fun applyTimeFormat(timePicker: TimePicker, timeFormat: TimeFormat) {
    when (timeFormat) {
        TimeFormat.AM_PM -> timePicker.setIs24HourView(false)

        TimeFormat.ISO -> timePicker.setIs24HourView(true)

        // Follows the device's 24-hour setting, read from the picker's context when this function
        // is called.
        TimeFormat.LOCAL -> timePicker.setIs24HourView(DateFormat.is24HourFormat(timePicker.context))
    }
}
