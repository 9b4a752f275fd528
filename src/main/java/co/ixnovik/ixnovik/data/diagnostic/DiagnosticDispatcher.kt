/*
 * Every public method goes through build, which fills the fields all diagnostics share, and then
 * passes the entity to DiagnosticRepository. Fields that belong to one event are added on top
 * through data-class copies. Plain events go through dispatch, while the scan-done event goes to
 * addScanDone so the repository can fill its JSON columns. All phone state is read at the moment
 * of the call, so two dispatches can carry different values.
 */
package co.ixnovik.ixnovik.data.diagnostic

import android.content.SharedPreferences
import app.logging.Logger
import app.store.factory.TruthSource
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.LocationRequestStatus
import co.ixnovik.ixnovik.core.LocationSettingsChecker
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.core.platform.NfcState
import co.ixnovik.ixnovik.core.platform.PlatformManager
import co.ixnovik.ixnovik.data.diagnostic.events.ScanDoneDiagnostic
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.data.entity.StatusCode
import java.util.Date
import java.util.Locale

/**
 * Builds one diagnostic per event with the phone's state (security time, etag, Bluetooth, network,
 * location, wall reader settings) and hands it to the repository.
 */
class DiagnosticDispatcher(
    private val diagnosticRepository: DiagnosticRepository,
    private val platformManager: PlatformManager,
    private val bluetoothController: BluetoothController,
    private val sharedPreferences: SharedPreferences,
    private val locationSettingsChecker: LocationSettingsChecker,
    private val truthRepository: TruthSource,
    private val nfcState: NfcState,
    private val logger: Logger,
    private val clock: Clock
) {
    /**
     * trigger is stored as the lowercase enum name, so RefreshKeysTrigger.SCHEDULER becomes
     * "scheduler" and a null trigger stays null. securityTime is null until the truth source holds
     * an approved truth, and etag is null when no "etag" preference is stored.
     */
    private fun build(type: DiagnosticType, trigger: Enum<*>?): DiagnosticEntity {
        val device = DeviceInfo("")
        logger.logDebug("Diagnostic $type")
        return DiagnosticEntity(
            createdAt = Date(clock.now()),
            securityTime = truthRepository.approvedTruth?.let { Date(it.cloudTime) },
            type = type,
            osVersion = device.osVersion,
            appVersion = device.appVersion,
            trigger = trigger?.name?.lowercase(Locale.ROOT),
            etag = sharedPreferences.getString("etag", null)
        )
    }

    /**
     * complete receives the built entity and returns the one to store. The default keeps it as is,
     * and callers use it to copy in their extra fields.
     */
    private fun dispatch(type: DiagnosticType, trigger: Enum<*>? = null, complete: (DiagnosticEntity) -> DiagnosticEntity = { it }) =
        diagnosticRepository.add(complete(build(type, trigger)))

    fun dispatchRefreshKeys(trigger: RefreshKeysTrigger) = dispatch(DiagnosticType.REFRESH_KEYS, trigger)

    fun dispatchScanStart(trigger: ExecuteTrigger) = dispatch(DiagnosticType.SCAN_START, trigger)

    fun dispatchScanDone(hardware: List<ScanDoneDiagnostic.Hardware>, bleNames: List<String>, statuses: List<StatusCode>) {
        // Always recorded as a user-triggered scan, and the status codes are reduced to their
        // integer values before the repository serialises them.
        val diagnostic = build(DiagnosticType.SCAN_DONE, ExecuteTrigger.USER)
            .copy(networkTrafficEnabled = platformManager.isNetworkAvailable())
        diagnosticRepository.addScanDone(diagnostic, hardware, bleNames, statuses.map { it.value })
    }

    fun dispatchSetProfileStart(trigger: SetProfileTrigger) = dispatch(DiagnosticType.SET_PROFILE_START, trigger)

    fun dispatchBleToggleOff(automaticToggle: Boolean) =
        dispatch(DiagnosticType.BLE_TOGGLE_OFF) { it.copy(automaticToggle = automaticToggle) }

    fun dispatchBleToggleOn(automaticToggle: Boolean) =
        dispatch(DiagnosticType.BLE_TOGGLE_ON) { it.copy(automaticToggle = automaticToggle) }

    fun dispatchAppShow() {
        // blockingFirst holds the calling thread until the location checker emits its first
        // status.
        val location = locationSettingsChecker.observeStatus().blockingFirst()
        dispatch(DiagnosticType.APP_SHOW) {
            it.copy(
                wallReaderEnabled = sharedPreferences.getBoolean("pref_use_beacon", false),
                wallReaderRangeSetting = sharedPreferences.getString("pref_beacon_threshold", "-1")!!.toDouble().toInt(),
                bluetoothEnabled = bluetoothController.isEnabled,
                networkTrafficEnabled = platformManager.isNetworkAvailable(),
                locationServicesRequired = true,
                locationServicesEnabled = location == LocationRequestStatus.Success
            )
        }
    }
}
