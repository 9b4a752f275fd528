/*
 * Enumerates the six outcomes a scan result can be shown with.
 */
package co.ixnovik.ixnovik.features.home

enum class ScanResultStatus {
    IN_PROGRESS,
    HAS_RESULT,
    TRY_AGAIN,
    RESET_BLE,
    UNKNOWN_NEARBY,
    SECURITY_TIME
}
