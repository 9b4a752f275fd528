/*
 * Enumerates app permissions, mapped to string names by PermissionNames.
 */
package co.ixnovik.ixnovik.common

enum class Permission {
    TOOLS,
    SET_TIME,
    SET_SCHEDULE,
    MEASURE_SIGNAL_STRENGTH,
    DEVELOPER_SETTINGS,
    ADD_DOOR,
    ACTIVATE_HARDWARE,
    WRITE_NFC_STICKER
}
