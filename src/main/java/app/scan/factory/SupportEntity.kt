/*
 * Base of support submissions, stamped at construction with the formatted SDK version; being
 * sealed, a when over it needs no else.
 */
package app.scan.factory

import android.os.Build
import app.util.AndroidVersionFormatter

sealed class SupportEntity(email: String, val description: String) {
    val sdkVersion: String = AndroidVersionFormatter.formatVersionName(Build.VERSION.SDK_INT)
}
