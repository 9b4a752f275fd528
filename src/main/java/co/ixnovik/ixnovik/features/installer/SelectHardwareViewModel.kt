/*
 * Validates a BLE name, then looks up the matching hardware for a domain and exposes both the form
 * and the lookup progress as LiveData. The form is always published, but the lookup starts only
 * when the form reports the name valid.
 */
package co.ixnovik.ixnovik.features.installer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.interactor.FindHardwareByBleName
import arrow.core.Either
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.features.home.BaseViewModel
import kotlinx.coroutines.launch

class SelectHardwareViewModel(
    private val findHardwareByBleName: FindHardwareByBleName
) : BaseViewModel() {
    private val _hardwareScan = MutableLiveData(SelectHardwareForm())
    val hardwareScan: LiveData<SelectHardwareForm> = _hardwareScan

    private val _checkState = MutableLiveData(State())
    val checkState: LiveData<State> = _checkState

    fun checkHardwareCode(bleName: String, domainId: String) {
        val form = SelectHardwareForm(bleName)
        _hardwareScan.value = form
        if (form.bleNameValid) {
            // Set synchronously, so observers see submitting before the coroutine starts.
            _checkState.value = _checkState.value?.copy(submitting = true)
            scope.launch {
                val result = findHardwareByBleName(bleName, domainId)
                // Uses postValue because the coroutine may resume off the main thread, and copying
                // the state current at completion keeps its other fields.
                _checkState.postValue(
                    _checkState.value?.copy(
                        submitting = false,
                        result = OneShot(result)
                    )
                )
            }
        }
    }

    /**
     * The result holds either a SessionState or a String, and stays null until the first lookup
     * completes.
     */
    data class State(
        val submitting: Boolean = false,
        val result: OneShot<Either<SessionState, String>>? = null
    )
}
