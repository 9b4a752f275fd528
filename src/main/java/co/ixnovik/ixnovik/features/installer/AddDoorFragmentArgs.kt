/*
 * Rebuilds the add-door screen's three string arguments from a navigation Bundle, so that screen
 * can read them as typed fields. fromBundle reads domain_id, hardware_id and domain_name in that
 * order and throws IllegalArgumentException at the first one that is absent or null, so it never
 * returns a partly filled instance. The key strings must match the ones the sending side puts into
 * the Bundle.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDoorFragmentArgs(
    val domainId: String,
    val hardwareId: String,
    val domainName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDoorFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(AddDoorFragmentArgs::class.java.classLoader)
            val __domainId : String?
            if (bundle.containsKey("domain_id")) {
                __domainId = bundle.getString("domain_id")
                // A key that is present but holds null is rejected separately from an absent key,
                // so the two cases give different messages.
                if (__domainId == null) {
                    throw IllegalArgumentException("Argument \"domain_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"domain_id\" is missing and does not have an android:defaultValue")
            }
            val __hardwareId : String?
            if (bundle.containsKey("hardware_id")) {
                __hardwareId = bundle.getString("hardware_id")
                if (__hardwareId == null) {
                    throw IllegalArgumentException("Argument \"hardware_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hardware_id\" is missing and does not have an android:defaultValue")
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
            return AddDoorFragmentArgs(__domainId, __hardwareId, __domainName)
        }
    }
}
