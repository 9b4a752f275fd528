/*
 * Immutable state of the door activation form, whose derived properties map the unlock and submit
 * flags to a status string resource and to view visibilities. A successful submit takes
 * precedence, so with unlockSuccessful true and submitSuccessful null the status asks for
 * confirmation.
 */
package co.ixnovik.ixnovik.features.home

import android.view.View
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.common.OneShot

data class ActivateDoorForm(
    val userCanActivate: Boolean = false,
    val isRssiMeasured: Boolean? = null,
    val unlocking: Boolean = false,
    val unlockSuccessful: Boolean? = null,
    val submitting: Boolean = false,
    val submitSuccessful: Boolean? = null,
    val submitEvent: OneShot<Boolean>? = null
) {

    val statusText =
        if (submitSuccessful == true) {
            R.string.activate_door_status_all_good
        } else if (unlockSuccessful == true) {
            R.string.activate_door_status_needs_confirmation
        } else {
            R.string.activate_door_status_test_unlock
        }

    val successVisibility = if (submitSuccessful == true) View.GONE else View.VISIBLE

    /**
     * INVISIBLE rather than GONE keeps the view's layout space while an unlock is running.
     */
    val unlockingVisibility = when {
        submitSuccessful == true -> View.GONE
        unlocking -> View.INVISIBLE
        else -> View.VISIBLE
    }

    val submittingVisibility = when {
        submitSuccessful == true -> View.GONE
        submitting -> View.INVISIBLE
        else -> View.VISIBLE
    }

}
