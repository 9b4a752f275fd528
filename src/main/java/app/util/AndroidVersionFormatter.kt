/*
 * Maps an Android API level to a release label followed by the number itself. The checks run from
 * highest to lowest, so the first threshold the value reaches wins. For example, 30 gives "Q 10.0
 * (30)" and 22 gives "Lollipop 5.0 (22)". Anything below 19 falls to "n/a".
 */
package app.util

object AndroidVersionFormatter {
    fun formatVersionName(sdkVersion: Int): String {
        return when {
            sdkVersion >= 29 -> "Q 10.0 ($sdkVersion)"
            sdkVersion >= 28 -> "Pie 9.0 ($sdkVersion)"
            sdkVersion >= 27 -> "Oreo 8.1 ($sdkVersion)"
            sdkVersion >= 26 -> "Oreo 8.0 ($sdkVersion)"
            sdkVersion >= 25 -> "Nougat 7.1 ($sdkVersion)"
            sdkVersion >= 24 -> "Nougat 7.0 ($sdkVersion)"
            sdkVersion >= 23 -> "Marshmallow 6.0 ($sdkVersion)"
            sdkVersion >= 21 -> "Lollipop 5.0 ($sdkVersion)"
            sdkVersion >= 19 -> "KitKat 4.4 ($sdkVersion)"
            else -> "n/a ($sdkVersion)"
        }
    }
}
