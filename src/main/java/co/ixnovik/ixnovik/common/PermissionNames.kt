/*
 * Converts "app."-prefixed strings such as "app.addDoor" to Permission values and back, using one
 * fixed map and its inverse.
 */
package co.ixnovik.ixnovik.common

object PermissionNames {
    private val nameToPermission = mapOf(
        "app.tools" to Permission.TOOLS,
        "app.setTime" to Permission.SET_TIME,
        "app.setSchedule" to Permission.SET_SCHEDULE,
        "app.measureSignalStrength" to Permission.MEASURE_SIGNAL_STRENGTH,
        "app.developerSettings" to Permission.DEVELOPER_SETTINGS,
        "app.addDoor" to Permission.ADD_DOOR,
        "app.activateHardware" to Permission.ACTIVATE_HARDWARE,
        "app.writeNfcSticker" to Permission.WRITE_NFC_STICKER
    )

    /**
     * Any name outside the map, including case variants, yields null.
     */
    fun fromName(name: String): Permission? {
        return nameToPermission[name]
    }

    /**
     * Must follow nameToPermission because properties initialize in order.
     */
    private val permissionToName = nameToPermission.entries.associateBy({ it.value }) { it.key }

    fun toName(permission: Permission): String {
        // Throws for a missing key; all eight constants are mapped.
        return permissionToName.getValue(permission)
    }
}
