/*
 * Results that KeychainAccess.validateOpenUntil returns for a requested open-until time.
 */
package app.access;

public enum AccessStatus {
    OK,
    KEYCHAIN_EXPIRES_BEFORE_SELECTED,
    SELECTED_TIME_HAS_PASSED,
    EXCEEDS_LIMIT
}
