/*
 * Builds the navigation action from the hardware-selection screen to the add-door screen, passing
 * the domain id, hardware id and domain name as string arguments.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import androidx.navigation.NavDirections
import co.ixnovik.ixnovik.R

class SelectHardwareFragmentDirections {
    private data class ActionSelectHardwareFragmentToAddDoorFragment(
        val domainId: String,
        val hardwareId: String,
        val domainName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectHardwareFragment_to_addDoorFragment
        /**
         * Creates a new Bundle on every call, and the destination must read these exact keys, so
         * renaming a key here leaves that argument missing there.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("domain_id", this.domainId)
            result.putString("hardware_id", this.hardwareId)
            result.putString("domain_name", this.domainName)
            return result
        }
    }

    companion object {
        /**
         * Returns the private action only as NavDirections, so callers can hand it to navigation
         * without depending on its concrete type.
         */
        fun actionSelectHardwareToAddDoor(
            domainId: String,
            hardwareId: String,
            domainName: String
        ): NavDirections = ActionSelectHardwareFragmentToAddDoorFragment(domainId, hardwareId, domainName)
    }
}
