/*
 * Enumerates refresh causes; toHeader gives each one a string.
 */
package co.ixnovik.ixnovik.common

enum class RefreshReason {
    EXPIRED_SECURITY_TIME,
    USER,
    PUSH_NOTIFICATION,
    LOGIN,
    NEW_APP_VERSION,
    SCHEDULER,
    DEVICE_BOOT
}
