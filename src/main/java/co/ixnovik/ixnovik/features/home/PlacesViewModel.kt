/*
 * Exposes the places list and the result of the last user sync as LiveData. listenForAccessUpdates
 * reloads the places from GetPlaces whenever the synchronizer reports new data. refreshAccess runs
 * a user sync guarded by an atomic flag, and populatePlaces can also be called directly for a
 * load.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.accesssynchronizer.SyncResult
import app.domain.interactor.GetPlaces
import app.domain.interactor.Place
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.diagnostic.RefreshKeysTrigger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class PlacesViewModel(
    private val accessSynchronizer: AccessSynchronizer,
    private val diagnosticDispatcher: DiagnosticDispatcher,
    private val getPlaces: GetPlaces
) : BaseViewModel() {

    private val refreshing = AtomicBoolean(false)

    private val placesData = MutableLiveData<List<Place>>()
    val places: LiveData<List<Place>> = placesData

    private val stateData = MutableLiveData<SyncResult>()
    val state: LiveData<SyncResult> = stateData

    fun listenForAccessUpdates() {
        scope.launch {
            accessSynchronizer.syncState.collect {
                if (it == SyncResult.SUCCESS_DATA_UPDATED)  populatePlaces()
            }
        }
    }

    fun populatePlaces() {
        scope.launch {
            placesData.value = getPlaces()
        }
    }

    fun refreshAccess() {
        // getAndSet checks and claims the flag in one step, so a second call during a running sync
        // returns at once.
        if (refreshing.getAndSet(true)) return

        scope.launch {
            val result = accessSynchronizer.synchronize(RefreshReason.USER)
            // The flag is cleared before the result is posted, so a new refresh can be requested
            // as soon as the state arrives.
            refreshing.set(false)
            stateData.value = result
            diagnosticDispatcher.dispatchRefreshKeys(RefreshKeysTrigger.USER)
        }
    }

}
