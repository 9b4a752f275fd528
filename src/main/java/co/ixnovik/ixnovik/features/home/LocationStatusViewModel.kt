/*
 * Exposes the location settings status as LiveData. It subscribes on the IO scheduler and posts
 * each emitted status until the model is cleared.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.keychain.SchedulerProvider
import co.ixnovik.ixnovik.core.LocationRequestStatus
import co.ixnovik.ixnovik.core.LocationSettingsChecker

class LocationStatusViewModel(
    private val settingsClient: LocationSettingsChecker,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    private val mutableStatus = MutableLiveData<LocationRequestStatus>()
    val status: LiveData<LocationRequestStatus> = mutableStatus

    /**
     * Each call adds a new subscription. Earlier ones stay active until onCleared.
     */
    fun fetchLocationStatus() {
        settingsClient
            .observeStatus()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .subscribe(mutableStatus::postValue)
            .addUntilCleared()
    }
}
