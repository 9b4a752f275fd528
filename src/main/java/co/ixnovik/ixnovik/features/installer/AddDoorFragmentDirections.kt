/*
 * Builds the navigation action from the add-door screen to the door-added screen, carrying the
 * domain id, domain name and door name. Callers get a NavDirections from the factory function, and
 * the private data class packs its fields into a Bundle and reports the action id from R.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import androidx.navigation.NavDirections
import co.ixnovik.ixnovik.R

class AddDoorFragmentDirections private constructor() {
    companion object {
        fun actionAddDoorFragmentToDoorAddedFragment(
            domainId: String,
            domainName: String,
            doorName: String
        ): NavDirections = ActionAddDoorFragmentToDoorAddedFragment(domainId,
                                                         domainName, doorName)

        private data class ActionAddDoorFragmentToDoorAddedFragment(
            val domainId: String,
            val domainName: String,
            val doorName: String
        ) : NavDirections {
            override fun getArguments(): Bundle {
                val result = Bundle()
                // These keys must equal the ones DoorAddedFragmentArgs.fromBundle reads, or that
                // call throws for a missing argument.
                result.putString("domain_id", this.domainId)
                result.putString("domain_name", this.domainName)
                result.putString("door_name", this.doorName)
                return result
            }

            override fun getActionId(): Int = R.id.action_addDoorFragment_to_doorAddedFragment
        }
    }
}
