/*
 * Converts the hardware-selection screen's domain id and domain name to and from a navigation
 * Bundle. toBundle writes both strings under domain_id and domain_name. fromBundle reads them back
 * and throws IllegalArgumentException if either key is absent or holds null, so a round trip
 * through both methods gives back an equal instance.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectHardwareFragmentArgs(
    val domainId: String,
    val domainName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key strings here must stay identical to the ones read in fromBundle below, and to
        // the ones DoorAddedFragmentDirections writes.
        result.putString("domain_id", this.domainId)
        result.putString("domain_name", this.domainName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectHardwareFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel with this app's
            // classes.
            bundle.setClassLoader(SelectHardwareFragmentArgs::class.java.classLoader)
            val __domainId : String?
            if (bundle.containsKey("domain_id")) {
                __domainId = bundle.getString("domain_id")
                // A null stored under a present key fails here with its own message rather than
                // producing a non-null field.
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
            return SelectHardwareFragmentArgs(__domainId, __domainName)
        }
    }
}
