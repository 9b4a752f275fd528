/*
 * Domain with id, name and permission list; each flag is true only when its permission is present.
 */
package co.ixnovik.ixnovik.common

data class Domain(
    val id: String,
    val name: String,
    val permissions: List<Permission>
) {
    val isActivateHardware: Boolean
        get() {
            return permissions.contains(Permission.ACTIVATE_HARDWARE)
        }

    val isAddDoor: Boolean
        get() {
            return permissions.contains(Permission.ADD_DOOR)
        }
}
