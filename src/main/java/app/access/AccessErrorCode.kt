/*
 * Access failure kinds, each bound to a fixed numeric code.
 */
package app.access

enum class AccessErrorCode(val code: Int) {
    ACCESS_EXPIRED(301),
    ACCESS_NOT_VALID_YET(302),
    INVALID_SECURITY_LEVEL(303)
}
