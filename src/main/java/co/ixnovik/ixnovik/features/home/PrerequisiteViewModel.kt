/*
 * Starts an access sync on demand and runs the prerequisite check on the IO scheduler, publishing
 * each resulting status through status.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.accesssynchronizer.AccessSynchronizer
import app.keychain.SchedulerProvider
import app.logging.Logger
import co.ixnovik.ixnovik.common.RefreshReason

class PrerequisiteViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val prerequisiteManager: PrerequisiteManager,
    private val accessSynchronizer: AccessSynchronizer,
    private val logger: Logger
) : BaseViewModel() {

    private val mutableStatus = MutableLiveData<PrerequisiteStatus>()
    val status: LiveData<PrerequisiteStatus> = mutableStatus

    fun refreshAccess() {
        logger.logNoOp("Refreshing access")
        // Fires the sync with a USER reason and returns at once; no result is reported here.
        accessSynchronizer.triggerSync(RefreshReason.USER)
    }

    fun checkPrerequisites() {
        logger.logDebug("Checking prerequisites")
        // Each call opens a new subscription; an error is only logged, so the last status stays in
        // place.
        prerequisiteManager.checkInstantScan()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(mutableStatus::postValue, { error ->
                    logger.logDebug("Prerequisite check failed: ${error.message}")
                })
                .addUntilCleared()
    }
}
