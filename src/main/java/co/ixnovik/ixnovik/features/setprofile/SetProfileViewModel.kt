/*
 * Drives the profile setup screen: setters copy input into a SetProfileState held in LiveData, and
 * submit validates that state, sends it through UserService and reports the outcome as a one-shot
 * event. Logout events, whether started by signOut or elsewhere, become navigate events through
 * the collector started in init. The state holds a value from construction, so the setters and
 * submit act from the start.
 */
package co.ixnovik.ixnovik.features.setprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import arrow.core.Either

import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.core.platform.EventLiveData
import co.ixnovik.ixnovik.core.platform.MutableEventLiveData
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.SetProfileTrigger
import co.ixnovik.ixnovik.features.home.BaseViewModel
import co.ixnovik.ixnovik.navigation.IntentReferrer

import app.domain.interactor.Logout
import app.domain.interactor.LogoutEvents
import app.user.UserService

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SetProfileViewModel(
    private val diagnosticDispatcher: DiagnosticDispatcher,
    private val logout: Logout,
    private val logoutListener: LogoutEvents,
    private val userService: UserService,
    private val settingsRepository: KeyValueStore
) : BaseViewModel() {
    enum class SubmitResult {
        SUCCESS,
        FAIL
    }

    private val _submitResultEvents = MutableEventLiveData<SubmitResult>()
    val submitResultEvents: EventLiveData<SubmitResult> = _submitResultEvents

    private val _navigateEvents = MutableEventLiveData<Unit>()
    val navigateEvents: EventLiveData<Unit> = _navigateEvents

    private val _state = MutableLiveData(SetProfileState())
    val state: LiveData<SetProfileState> = _state

    val minPasswordLength get() = 6

    /**
     * Each event from logoutListener emits one navigate event for as long as this collection in
     * scope keeps running.
     */
    init {
        scope.launch {
            logoutListener.events.collect {
                _navigateEvents.emit(Unit)
            }
        }
    }

    /**
     * Maps the referrer one-to-one onto a trigger and only records a diagnostic; state is left
     * untouched.
     */
    fun startSetProfile(referrer: IntentReferrer) {
        val trigger = when (referrer) {
            IntentReferrer.USER -> SetProfileTrigger.USER
            IntentReferrer.APP_LINK -> SetProfileTrigger.APP_LINK
            IntentReferrer.BRANCH_LINK -> SetProfileTrigger.BRANCH_LINK
        }
        diagnosticDispatcher.dispatchSetProfileStart(trigger)
    }

    fun setFirstName(s: CharSequence) {
        _state.value = _state.value?.copy(firstName = s.toString())
    }

    fun setLastName(s: CharSequence) {
        _state.value = _state.value?.copy(lastName = s.toString())
    }

    fun setPassword(s: CharSequence) {
        _state.value = _state.value?.copy(password = s.toString())
    }

    fun setTosChecked(value: Boolean) {
        _state.value = _state.value?.copy(tosChecked = value)
    }

    /**
     * Leaves password and tosChecked as they were, so prefilled names count as touched while the
     * password stays unchecked until typed.
     */
    fun setNamesAndTos(
        firstName: String?,
        lastName: String?,
        requireTos: Boolean) {
        _state.value = _state.value?.copy(
            requireTos = requireTos,
            firstName = firstName,
            lastName = lastName)
    }

    fun signOut() {
        scope.launch {
            logout.logout()
        }
    }

    fun submit() = scope.launch {
        val currentState = _state.value ?: return@launch
        // An incomplete or invalid form is not sent; filling empty defaults instead makes the
        // state show an error for each field left untouched.
        if (!currentState.submittable) {
            _state.value = currentState.withEmptyDefaults()
            return@launch
        }

        // Sets the flag on the latest state, while the request uses the snapshot taken above;
        // submittable guarantees that the three non-null assertions hold.
        _state.value = _state.value?.copy(submitting = true)
        val response = userService.setProfile(
            currentState.firstName!!,
            currentState.lastName!!,
            currentState.password!!,
            if (currentState.requireTos) currentState.tosChecked else null
        )

        // Only a Right response clears the stored incomplete-profile flag; a Left leaves it as it
        // was.
        if (response is Either.Right) {
            settingsRepository.putBoolean("set_profile_incomplete", false)
        }

        // submitting is cleared before the result event is emitted, on either outcome.
        _state.value = _state.value?.copy(submitting = false)
        _submitResultEvents.emit(when (response) {
            is Either.Left -> SubmitResult.FAIL
            is Either.Right -> SubmitResult.SUCCESS
        })
    }
}
