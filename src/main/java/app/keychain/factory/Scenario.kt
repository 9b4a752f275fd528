/*
 * One run's start and end times with its report; device model, OS API level and app version
 * default from the build.
 */
package app.keychain.factory

import android.os.Build
import java.util.Date

data class Scenario(
    val startedAt: Date,
    val finishedAt: Date,
    val report: Report,
    val deviceType: String = "android",
    val deviceModel: String = Build.MODEL.toLowerCase(),
    val appVersion: String = "3.23.4-huawei",
    val osVersion: String = Build.VERSION.SDK_INT.toString()
)
