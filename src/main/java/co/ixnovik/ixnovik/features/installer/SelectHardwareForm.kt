/*
 * Validates a BLE name, which counts as valid only when it is non-null and at least four
 * characters long.
 */
package co.ixnovik.ixnovik.features.installer

data class SelectHardwareForm(val bleName: String? = null) {
    val bleNameTooShort = bleName != null && bleName.length < 4
    val bleNameValid = !bleNameTooShort && bleName != null
}
