/*
 * Holds the add-door form and the submission state as LiveData for a screen to observe. Input
 * reaches the form through setName and setActivationTime, and each of them replaces the form with
 * a changed copy. submit checks submittable and sets submitting to true. It then runs
 * addDoor.submitForm in a coroutine on the base class's scope and posts the result wrapped in a
 * OneShot, with submitting cleared.
 */
package co.ixnovik.ixnovik.features.installer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.interactor.AddDoor
import arrow.core.Either
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.features.home.BaseViewModel
import kotlinx.coroutines.launch

class AddDoorViewModel(
    private val addDoor: AddDoor
) : BaseViewModel() {
    private val mutableForm = MutableLiveData<AddDoorForm>(AddDoorForm())
    val form: LiveData<AddDoorForm> = mutableForm

    private val mutableState = MutableLiveData<CreateDoorState>(CreateDoorState())
    val state: LiveData<CreateDoorState> = mutableState

    data class CreateDoorState(
        val submitting: Boolean = false,
        val result: OneShot<Either<SessionState, AddDoor.DoorName>>? = null
    ) {
        /**
         * True only when a result exists and it is a Left; before any result arrives, this is
         * false.
         */
        val hasError = result?.value?.isLeft() ?: false
    }

    fun setActivationTime(activationTime: String) {
        // Blank, non-numeric or out-of-range text maps to 0, which the form treats as unset.
        val time = activationTime.toIntOrNull() ?: 0
        mutableForm.value = mutableForm.value?.copy(activationTime = time)
    }

    fun setName(name: String) {
        mutableForm.value = mutableForm.value?.copy(name = name)
    }

    fun submit(hardwareId: String, domainId: String) {
        // An invalid form returns here, before the state is touched, so the screen never sees
        // submitting for input that cannot be sent.
        val form = mutableForm.value ?: return
        if (!form.submittable) return

        mutableState.value = mutableState.value?.copy(submitting = true)
        scope.launch {
            val result = addDoor.submitForm(
                hardwareId,
                domainId,
                form
            )
            // postValue may be called from any thread, unlike assigning value; the copy starts
            // from whatever state is current when the result arrives.
            mutableState.postValue(mutableState.value?.copy(
                submitting = false,
                result = OneShot(result)
            ))
        }
    }
}
