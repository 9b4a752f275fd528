/*
 * Rebuilds the door-added screen's arguments, domain id, domain name and door name, from a
 * navigation Bundle. fromBundle reads domain_id, domain_name and door_name in that order and
 * throws IllegalArgumentException as soon as one is absent or null, so a returned instance always
 * has all three strings. These are the same keys that AddDoorFragmentDirections writes.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import androidx.navigation.NavArgs

data class DoorAddedFragmentArgs(
    val domainId: String,
    val domainName: String,
    val doorName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DoorAddedFragmentArgs {
            // The class loader is set first so the Bundle can unparcel with this app's classes
            // before any value is read.
            bundle.setClassLoader(DoorAddedFragmentArgs::class.java.classLoader)
            val __domainId : String?
            if (bundle.containsKey("domain_id")) {
                __domainId = bundle.getString("domain_id")
                // A present key that holds null is treated as an error too, with its own message
                // distinct from the missing-key case.
                if (__domainId == null) {
                    throw IllegalArgumentException("Argument \"domain_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"domain_id\" is missing and does not have an android:defaultValue")
            }
            val __domainName : String?
            if (bundle.containsKey("domain_name")) {
                __domainName = bundle.getString("domain_name")
                if (__domainName == null) {
                    throw IllegalArgumentException("Argument \"domain_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"domain_name\" is missing and does not have an android:defaultValue")
            }
            val __doorName : String?
            if (bundle.containsKey("door_name")) {
                __doorName = bundle.getString("door_name")
                if (__doorName == null) {
                    throw IllegalArgumentException("Argument \"door_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"door_name\" is missing and does not have an android:defaultValue")
            }
            // The values are passed by position, so their order must follow the constructor:
            // domainId, domainName, doorName.
            return DoorAddedFragmentArgs(__domainId, __domainName, __doorName)
        }
    }
}
