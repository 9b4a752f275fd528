/*
 * Drives a Bluetooth signal-strength sampling screen through two LiveData streams: a form holding
 * the target name and sample time, and a state the UI renders. setBleName stores the name and
 * loads the estimation intervals. submit finds the key whose bleName matches, streams RSSI samples
 * on the IO scheduler and folds each result into state on the main thread. Interim readings update
 * the live value and score, and the final summary ends the scan and adds a position estimate.
 * enableBluetooth and changeLocationSettings handle prerequisites, and enableBluetooth calls
 * submit again once the enable callback fires.
 */
package co.ixnovik.ixnovik.features.installer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.installer.NetworkRssiStore
import app.data.key.KeyRepository
import app.keychain.SchedulerProvider
import app.domain.interactor.SampleRssi
import arrow.core.Either
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.common.installer.RssiEstimationInterval
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.LocationRequestStatus
import co.ixnovik.ixnovik.core.LocationSettingsChecker
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.features.home.BaseViewModel
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

class SignalViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val sampleRssi: SampleRssi,
    private val networkRssiStore: NetworkRssiStore,
    private val keyRepository: KeyRepository,
    private val locationSettingsChecker: LocationSettingsChecker,
    private val bluetoothController: BluetoothController
) : BaseViewModel() {

    data class SignalState(
        val target: String? = null,
        val scanning: Boolean = false,
        val currentRssi: Int? = null,
        val showResult: Boolean = false,
        val summary: SampleRssi.SampleRssiResult.SampleSummary? = null,
        val positionEstimate: String? = null,
        val positionDescription: String? = null,
        val positionScore: Int? = null,
        val prerequisiteError: OneShot<PrerequisiteStatus>? = null,
        val locationRequestEvent: OneShot<LocationRequestStatus>? = null,
        val startingBt: Boolean = false
    )

    /**
     * Stays null until the coroutine started by setBleName returns, so until then every estimate
     * lookup yields null.
     */
    private var rssiIntervals: List<RssiEstimationInterval>? = null
    private val stateSource = MutableLiveData(SignalState())
    val state: LiveData<SignalState> = stateSource

    data class SignalForm(
        val bleName: String? = null,
        val sampleTime: Int = 10
    )

    private val formSource = MutableLiveData(SignalForm())
    val form: LiveData<SignalForm> = formSource

    private fun applySampleRssi(result: SampleRssi.SampleRssiResult.Rssi) {
        // The first interval containing the reading wins, so overlapping intervals resolve by list
        // order; when none matches, positionScore is cleared to null rather than kept.
        val estimate = rssiIntervals?.firstOrNull { it.contains(result.rssi) }
        val prevState = stateSource.value
        stateSource.value = prevState?.copy(
            currentRssi = result.rssi,
            positionScore = estimate?.score
        )
    }

    private fun applySampleSummary(result: SampleRssi.SampleRssiResult.SampleSummary) {
        // The estimate is based on the summary's maximum reading, not the last interim value, so a
        // brief strong peak decides the final position.
        val estimate = rssiIntervals?.firstOrNull { it.contains(result.max) }
        val prevState = stateSource.value
        stateSource.value = prevState?.copy(
            scanning = false,
            showResult = true,
            summary = result,
            positionEstimate = estimate?.estimate,
            positionDescription = estimate?.description,
            positionScore = estimate?.score
        )
    }

    fun setBleName(bleName: String?) {
        formSource.value = form.value?.copy(bleName = bleName)
        scope.launch {
            // Reloaded on every name change, so the intervals reflect the store at the time of the
            // latest call.
            rssiIntervals = networkRssiStore.estimationIntervals()
        }
    }

    fun setSampleTime(s: String) {
        // Blank input maps to 0 and any other text goes through toInt, which throws on non-numeric
        // text; the result is clamped, so "150" becomes 120 and "-5" becomes 0.
        val time = if (s.isBlank()) 0 else s.toInt()
        val clamped = time.coerceIn(0..120)
        formSource.value = form.value?.copy(sampleTime = clamped)
    }

    fun submit() {
        if (stateSource.value?.scanning == true) {
            // block requests until current one is done
            return
        }

        val currentForm = form.value ?: return
        val target = currentForm.bleName

        // Setting showResult to false hides the previous summary while the new scan runs, and
        // target records which name this scan is for.
        stateSource.value = stateSource.value?.copy(
            target = target,
            scanning = true,
            showResult = false
        )

        addUntilCleared(
            keyRepository.get()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .flatMapPublisher { keys ->
                    val bleName = target!!
                    // The key is matched on exact bleName, and its hardwareId together with the
                    // form's sampleTime parameterize the sampling stream.
                    val key = keys.firstOrNull { it.bleName == bleName }!!
                    sampleRssi(key.hardwareId, bleName, currentForm.sampleTime)
                }
                .observeOn(schedulerProvider.getMainThreadScheduler())
                .subscribe({ result ->
                    when (result) {
                        is Either.Left -> {
                            val error = result.a
                            // Only SessionState.Failed changes state here; any other Left value
                            // leaves state as it is.
                            if (error is SessionState.Failed) {
                                stateSource.value = stateSource.value?.copy(
                                    scanning = false,
                                    prerequisiteError = OneShot(error.reason)
                                )
                            }
                        }
                        is Either.Right -> {
                            val status = result.b
                            // Rssi results are interim and keep scanning true; only a
                            // SampleSummary ends the scan.
                            if (status is SampleRssi.SampleRssiResult.Rssi) {
                                applySampleRssi(status)
                            } else if (status is SampleRssi.SampleRssiResult.SampleSummary) {
                                applySampleSummary(status)
                            }
                        }
                    }
                }, {
                    // A stream error only clears scanning, which lets the guard at the top of
                    // submit accept a new request.
                    stateSource.value = stateSource.value?.copy(scanning = false)
                })
        )
    }

    fun enableBluetooth() {
        // postValue queues the change for the main thread instead of applying it at once.
        stateSource.postValue(
            stateSource.value?.copy(startingBt = true)
        )
        bluetoothController.enable {
            // The enable callback is hopped onto the main scheduler because the value setter of
            // LiveData must run on the main thread.
            schedulerProvider.getMainThreadScheduler().scheduleDirect {
                stateSource.value = stateSource.value?.copy(startingBt = false)
                submit()
            }
        }
    }

    companion object

    fun changeLocationSettings() {
        scope.launch {
            // awaitFirst takes only the first emitted status, then the coroutine stores it as a
            // new one-shot event.
            locationSettingsChecker.observeStatus().awaitFirst().also {
                stateSource.value = stateSource.value?.copy(
                    locationRequestEvent = OneShot(it)
                )
            }
        }
    }
}
