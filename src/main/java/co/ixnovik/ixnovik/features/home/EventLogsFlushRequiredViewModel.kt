/*
 * Tracks whether stored event logs still need uploading and runs a manual upload. The state starts
 * at FLUSH_REQUIRED, becomes FLUSHING while the pusher runs, and ends at FLUSH_SUCCESS or back at
 * FLUSH_REQUIRED. An upload starts at construction if the network is up, or later through
 * flushLogs.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.eventlogs.EventLogPusher
import app.keychain.SchedulerProvider
import app.logging.Logger
import arrow.core.Either
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.core.platform.PlatformManager
import kotlinx.coroutines.launch

class EventLogsFlushRequiredViewModel(
    private val networkHandler: PlatformManager,
    private val eventLogPusher: EventLogPusher,
    schedulerProvider: SchedulerProvider,
    private val logger: Logger
) : BaseViewModel() {

    enum class FlushState {
        FLUSH_REQUIRED, FLUSHING, FLUSH_SUCCESS
    }

    private val mutableFlushState = MutableLiveData<FlushState>()
    val flushState: LiveData<FlushState> = mutableFlushState

    init {
        mutableFlushState.value = FlushState.FLUSH_REQUIRED

        // Push logs right away when a network is available
        if (networkHandler.isNetworkAvailable()) {
            pushLogs()
        }
    }

    private fun pushLogs() {
        mutableFlushState.value = FlushState.FLUSHING
        scope.launch {
            // A Left result restores FLUSH_REQUIRED, so flushLogs can be called again to retry.
            mutableFlushState.postValue(
                when (eventLogPusher.submitManually(RefreshReason.USER)) {
                    is Either.Right -> FlushState.FLUSH_SUCCESS
                    is Either.Left -> FlushState.FLUSH_REQUIRED
                }
            )
        }
    }

    fun flushLogs() {
        mutableFlushState.value = FlushState.FLUSHING

        // FLUSHING is set before this check, so when offline, observers may briefly see FLUSHING
        // before FLUSH_REQUIRED comes back.
        if (!networkHandler.isNetworkAvailable()) {
            mutableFlushState.value = FlushState.FLUSH_REQUIRED
            logger.logNoOp("No network, can't push logs")
            return
        }

        logger.logDebug("Trying to push logs")
        pushLogs()
    }
}
