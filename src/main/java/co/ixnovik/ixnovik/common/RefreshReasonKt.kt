package co.ixnovik.ixnovik.common

/**
 * The when is exhaustive, so a new RefreshReason constant fails to compile until it gets a string.
 * For example, EXPIRED_SECURITY_TIME maps to "securityTime".
 */
fun RefreshReason.toHeader(): String {
    return when (this) {
        RefreshReason.EXPIRED_SECURITY_TIME -> "securityTime"
        RefreshReason.USER -> "user"
        RefreshReason.PUSH_NOTIFICATION -> "notification"
        RefreshReason.LOGIN -> "login"
        RefreshReason.NEW_APP_VERSION -> "newAppVersion"
        RefreshReason.SCHEDULER -> "scheduler"
        RefreshReason.DEVICE_BOOT -> "deviceBoot"
    }
}
