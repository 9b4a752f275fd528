/*
 * Builds the navigation action from the door-added screen back to hardware selection, carrying
 * only the domain id and domain name. The factory returns a NavDirections whose private data class
 * writes both values into a Bundle and gives the action id from R.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import androidx.navigation.NavDirections
import co.ixnovik.ixnovik.R

class DoorAddedFragmentDirections private constructor() {
    companion object {
        fun actionDoorAddedFragmentToSelectHardwareFragment(
            domainId: String,
            domainName: String
        ): NavDirections = ActionDoorAddedFragmentToSelectHardwareFragment(domainId,
                domainName)

        private data class ActionDoorAddedFragmentToSelectHardwareFragment(
            val domainId: String,
            val domainName: String
        ) : NavDirections {
            override fun getArguments(): Bundle {
                val result = Bundle()
                // These keys match the ones SelectHardwareFragmentArgs.fromBundle requires, and
                // that call throws if either one is absent.
                result.putString("domain_id", this.domainId)
                result.putString("domain_name", this.domainName)
                return result
            }

            override fun getActionId(): Int = R.id.action_doorAddedFragment_to_selectHardwareFragment
        }
    }
}
