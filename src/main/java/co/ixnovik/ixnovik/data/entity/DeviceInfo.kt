/*
 * Carries an identifier plus device, OS, app, locale and timezone descriptors. Only id is
 * required; every other field defaults from Build, Locale or TimeZone at construction.
 */
package co.ixnovik.ixnovik.data.entity

import android.os.Build
import java.util.Locale
import java.util.TimeZone

class DeviceInfo(
    val id: String,
    val model: String = Build.MODEL,
    val manufacturer: String = Build.MANUFACTURER,
    val osVersion: String = Build.VERSION.SDK_INT.toString(),
    val appVersion: String = "3.23.4-huawei",
    val type: String = "android",
    val locale: String = Locale.getDefault().toString(),
    val timezone: String = TimeZone.getDefault().id
)
