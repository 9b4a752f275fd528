/*
 * Holds the screen state for configuring and unlocking one device. prepare() looks up a valid
 * device event by BLE name, builds the UnlockConfig in config and, in a child coroutine, fills the
 * ActivateDoorForm in unlockState. After listenForAccessChanges() runs, each synchronizer result
 * clears the refreshing flag and emits a one-shot RefreshStatus. It then either rebuilds the
 * config through prepare() or only refreshes lastUpdatedAt. Schedule upload, door activation and
 * unlock verification all read the current target from config, so prepare() must have filled it
 * first; activation and verification use non-null assertions there. config is written with
 * setValue, while unlockState is updated by posting copies of its current value.
 */
package co.ixnovik.ixnovik.features.home

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.access.KeychainAccess
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.accesssynchronizer.SyncResult
import app.deviceevent.DeviceEventRepository
import app.domain.interactor.ActivateDoor
import app.domain.interactor.ActivationStatus
import app.domain.interactor.GetHardwareActivationStatus
import app.domain.interactor.ScheduleUploader
import app.domain.interactor.StateTransition
import app.domain.interactor.UnlockDoor
import arrow.core.Either
import co.ixnovik.ixnovik.common.DomainRepository
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.installer.RssiSampleDao
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.platform.EventLiveData
import co.ixnovik.ixnovik.core.platform.MutableEventLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class UnlockConfigViewModel(
    private val deviceEventRepository: DeviceEventRepository,
    private val clock: Clock,
    private val accessSynchronizer: AccessSynchronizer,
    private val scheduleUploader: ScheduleUploader,
    private val sharedPreferences: SharedPreferences,
    private val domainRepository: DomainRepository,
    private val unlockDoor: UnlockDoor,
    private val getHardwareActivationStatus: GetHardwareActivationStatus,
    private val activateDoor: ActivateDoor,
    private val rssiSampleRepository: RssiSampleDao,
) : BaseViewModel() {

    /**
     * Stays null until prepare() finds a valid device event; until then every copy-based setter
     * below leaves it null.
     */
    private val _config = MutableLiveData<UnlockConfig>()
    val config: LiveData<UnlockConfig> = _config

    /**
     * Starts from a default form so the copy calls in later coroutines always have a value to
     * copy.
     */
    private val unlockStateMutable = MutableLiveData<ActivateDoorForm>(ActivateDoorForm())
    val unlockState: LiveData<ActivateDoorForm> = unlockStateMutable

    private val scheduleUploadResultMutable =
        MutableEventLiveData<Either<ScheduleUploader.UploadError, ScheduleUploader.EmptyInstructions>>()
    val scheduleUploadResult: EventLiveData<Either<ScheduleUploader.UploadError, ScheduleUploader.EmptyInstructions>> =
        scheduleUploadResultMutable

    private val refreshEventMutable = MutableEventLiveData<RefreshStatus>()
    val refreshEvent: EventLiveData<RefreshStatus> = refreshEventMutable

    /**
     * Set in prepare() from whether the device event has an extended response.
     */
    val progressFlag = ObservableBoolean(false)

    var bleName: String = ""

    /**
     * Null until prepare() has built a config with a target.
     */
    val currentKeychainId: String?
        get() = _config.value?.target?.keychainId

    val unlockUntil: UnlockState
        get() {
            // Returns Locked when there is no config, picking is turned off, or either the hour or
            // the minute is missing.
            val currentConfig = _config.value ?: return UnlockState.Locked
            if (
                !currentConfig.pickTime ||
                currentConfig.hourPicked == null ||
                currentConfig.minutePicked == null
            ) {
                return UnlockState.Locked
            }
            // Picked time of day, applied to today's date
            val calendar = Calendar.getInstance().apply {
                time = Date(clock.now())
                set(Calendar.HOUR_OF_DAY, currentConfig.hourPicked)
                set(Calendar.MINUTE, currentConfig.minutePicked)
            }
            val desired = calendar.time
            return when {
                desired.before(Date(clock.now())) -> {
                    UnlockState.Idle
                }
                // Asserts a target; prepare() always builds the config with one.
                desired.after(currentConfig.target!!.accessExpiration) -> {
                    UnlockState.Expired
                }
                else -> {
                    UnlockState.Unlocked(desired)
                }
            }
        }

    var deviceAddress: String = ""

    var deviceName: String = ""

    private fun handleSyncResult(syncResult: SyncResult) {
        val c = _config.value
        // Clears the refreshing flag that syncWithServer() set, whatever the result.
        _config.value = c?.copy(refreshingSchedule = false)
        val refreshStatus = when (syncResult) {
            // Only SYNC_FAILED reports Failed; every other result, including both success kinds,
            // reports Success.
            SyncResult.SYNC_FAILED -> RefreshStatus.Failed
            else -> RefreshStatus.Success
        }
        refreshEventMutable.emit(refreshStatus)
        if (syncResult == SyncResult.SUCCESS_DATA_UPDATED) {
            // Rebuilds the whole config from the repository. Fields not passed to the UnlockConfig
            // constructor in prepare(), such as a picked time, fall back to that constructor's
            // defaults.
            _config.value?.target?.bleName?.let { prepare(it) }
        } else if (syncResult == SyncResult.SUCCESS_DATA_NOT_CHANGED) {
            val currentConfig = _config.value
            _config.value = currentConfig?.copy(
                lastUpdatedAt = accessSynchronizer.accessLastUpdated
            )
        }
    }

    /**
     * Each call launches another collector, so calling it twice handles every sync result twice.
     */
    fun listenForAccessChanges() {
        scope.launch {
            accessSynchronizer.syncState.collect { syncResult ->
                handleSyncResult(syncResult)
            }
        }
    }

    fun maybeRssiMeasured() = scope.launch {
        // Leaves the form unchanged when no target has been prepared yet.
        val targetHardwareId = _config.value?.target?.hardwareId ?: return@launch
        val rssiMeasured = rssiSampleRepository.existsByHardwareId(targetHardwareId)
        val old = unlockStateMutable.value
        unlockStateMutable.postValue(
            old?.copy(
                isRssiMeasured = rssiMeasured,
            )
        )
    }

    fun onActivateDoorClicked() = scope.launch {
        unlockStateMutable.postValue(
            unlockStateMutable.value?.copy(submitting = true)
        )
        // Throws when there is no config, no target or no valid device event for the current BLE
        // name.
        val hardwareId = deviceEventRepository.getValid(config.value!!.target!!.bleName)!!.hardwareId
        val result = activateDoor(hardwareId)
        unlockStateMutable.postValue(
            unlockStateMutable.value?.copy(
                submitting = false,
                submitSuccessful = result.isRight(),
                submitEvent = OneShot(result.isRight())
            )
        )
    }

    fun setUnlockTime(hour: Int, minute: Int) {
        val currentConfig = _config.value
        // Does nothing while config is null.
        _config.value = currentConfig?.copy(
            hourPicked = hour,
            minutePicked = minute
        )
    }

    fun setEnabled(isEnabled: Boolean) {
        val currentConfig = _config.value
        // Turns the picked time on or off; unlockUntil ignores the hour and minute while this is
        // false.
        _config.value = currentConfig?.copy(
            pickTime = isEnabled
        )
    }

    fun prepare(bleName: String) = scope.launch {
        val deviceEvent = deviceEventRepository.getValid(bleName)
        // Returns without touching any state when no valid event exists for this name.
        if (deviceEvent == null) return@launch
        // Runs as a child coroutine, so the activation form is filled alongside, not before, the
        // config building below.
        launch {
            prepareActivateDoorForm(deviceEvent)
        }
        val scheduleUploadStatus = if (deviceEvent.keychainInfo.hardwareScheduleCurrent) {
            EventLogUploadStatus.OK
        } else {
            EventLogUploadStatus.NEW_AVAILABLE
        }
        // All three permissions need access at the event's base date. Extended unlock also needs a
        // non-empty security level, and unlock additionally needs a valid setup. Setting a
        // schedule needs both schedule flags and a schedule version above zero.
        val target = UnlockConfigTarget(
            bleName = deviceEvent.bleName,
            name = deviceEvent.displayName,
            domainName = deviceEvent.domainName,
            accessStart = deviceEvent.keychainStartDate,
            accessExpiration = deviceEvent.keychainExpirationDate,
            extendedUnlockAllowed = deviceEvent.isAccessibleAt(deviceEvent.baseDate) &&
                    deviceEvent.keychain.securityLevel.isNotEmpty(),
            unlockAllowed = deviceEvent.isAccessibleAt(deviceEvent.baseDate) &&
                    deviceEvent.keychainInfo.setupValid &&
                    deviceEvent.keychain.securityLevel.isNotEmpty(),
            setScheduleAllowed = deviceEvent.isAccessibleAt(deviceEvent.baseDate) &&
                    deviceEvent.keychain.canSetSchedule &&
                    deviceEvent.keychainInfo.canSetSchedule &&
                    deviceEvent.keychainInfo.latestHardwareScheduleVersion > 0,
            hardwareId = deviceEvent.hardwareId,
            scheduleStatus = scheduleUploadStatus,
            scheduleVersion = deviceEvent.keychainInfo.latestHardwareScheduleVersion,
            keychainId = deviceEvent.keychain.id
        )
        val accessLastUpdated = accessSynchronizer.accessLastUpdated
        val showScheduleDebugInput =
            sharedPreferences.getBoolean("debug_schedule_debug_date", false)
        // Replaces any earlier config outright, so a picked time and the refreshing flag are
        // dropped.
        _config.value = UnlockConfig(
            target = target,
            lastUpdatedAt = accessLastUpdated,
            showScheduleDebugInput = showScheduleDebugInput
        )
        progressFlag.set(deviceEvent.hasExtendedResponse())
        // Qualified because the parameter shadows the property of the same name.
        this@UnlockConfigViewModel.bleName = bleName
        // Falls back to an empty string when the event has no MAC address.
        this@UnlockConfigViewModel.deviceAddress = deviceEvent.keychainInfo.hardwareBleMacAddress ?: ""
        deviceName = deviceEvent.displayName
    }

    @VisibleForTesting
    internal suspend fun prepareActivateDoorForm(
        deviceEvent: KeychainAccess
    ) {
        // With no matching domain the form is left exactly as it was.
        val domain = domainRepository.findDomain(deviceEvent.keychain.domainId)
            ?: return
        // Posted before the early return so the form shows that activation is not allowed.
        unlockStateMutable.postValue(
            unlockStateMutable.value?.copy(
                userCanActivate = domain.isActivateHardware
            )
        )
        if (!domain.isActivateHardware) {
            return
        }
        val rssiMeasured = rssiSampleRepository.existsByHardwareId(deviceEvent.hardwareId)
        val activationState = getHardwareActivationStatus(deviceEvent.hardwareId)
        // Any status other than Unverified counts as already unlocked; only Activated marks
        // activation as submitted.
        val unlockSuccessful = activationState != ActivationStatus.Unverified
        unlockStateMutable.postValue(
            unlockStateMutable.value?.copy(
                isRssiMeasured = rssiMeasured,
                unlockSuccessful = unlockSuccessful,
                submitSuccessful = activationState == ActivationStatus.Activated
            )
        )
    }

    fun syncWithServer() {
        val currentConfig = _config.value
        // The flag stays set until handleSyncResult() receives the synchronizer's next result.
        _config.value = currentConfig?.copy(refreshingSchedule = true)
        accessSynchronizer.triggerSync(RefreshReason.USER)
    }

    fun uploadSchedule(debugDate: String) = scope.launch {
        // Returns without uploading when there is no config or no target.
        val currentConfig = _config.value ?: return@launch
        val target = currentConfig.target ?: return@launch
        // Shows UPLOADING while the upload call suspends.
        _config.value = _config.value?.copy(
            target = target.copy(
                scheduleStatus = EventLogUploadStatus.UPLOADING
            )
        )
        val pushResult = scheduleUploader.upload(
            eventConfigId = target.bleName,
            debugDate = debugDate,
        )
        val scheduleUploadStatus = when (pushResult) {
            is Either.Right -> {
                EventLogUploadStatus.OK
            }
            is Either.Left -> {
                EventLogUploadStatus.UPLOAD_FAILED
            }
        }
        // Copies the target captured before the upload, so target changes made meanwhile are
        // overwritten with it.
        _config.value = _config.value?.copy(
            target = target.copy(
                scheduleStatus = scheduleUploadStatus
            )
        )
        // Emits the raw Either so the view can tell an upload error from empty instructions.
        scheduleUploadResultMutable.emit(pushResult)
    }

    fun verifyUnlock() = scope.launch {
        // Skips verification while the unlock flow is in a triggered-event state.
        if (unlockDoor.unlockState is StateTransition.TriggeredEvent) {
            return@launch
        }
        val deviceEvent = deviceEventRepository.getValid(config.value!!.target!!.bleName)
            ?: return@launch
        unlockStateMutable.postValue(unlockStateMutable.value?.copy(unlocking = true))
        val result = unlockDoor.verify(deviceEvent)
        // Read after verify returns; once true, a later failed verification leaves
        // unlockSuccessful true.
        val alreadySucceeded = unlockStateMutable.value?.unlockSuccessful ?: false
        unlockStateMutable.postValue(
            unlockStateMutable.value?.copy(
                unlocking = false,
                unlockSuccessful = when {
                    alreadySucceeded -> true
                    result.isRight() -> true
                    else -> false
                }
            )
        )
    }
}
