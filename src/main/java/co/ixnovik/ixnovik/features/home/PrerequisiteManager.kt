/*
 * Decides whether an unlock or scan may proceed by running prerequisite checks in a fixed priority
 * order and returning the first one that fails as a PrerequisiteStatus inside a Single. The
 * session, tutorial, permission, version, event-log and Bluetooth checks resolve immediately. Only
 * when all of them pass does the result depend on the location settings stream. The three entry
 * points differ in which checks they run and in what order. The update-prompt timestamp is the
 * only state kept between calls.
 */
package co.ixnovik.ixnovik.features.home

import app.data.accesssynchronizer.AccessSynchronizer
import app.session.SessionProvider
import app.store.prefs.TutorialStore
import co.ixnovik.ixnovik.common.AppUpdateSettings
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.LocationRequestStatus
import co.ixnovik.ixnovik.core.LocationSettingsChecker
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.core.platform.PermissionHelper
import co.ixnovik.ixnovik.features.tutorial.TutorialType
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import java.util.concurrent.TimeUnit

public class PrerequisiteManager(
    private val appVersionRepository: AppUpdateSettings,
    private val settingsClient: LocationSettingsChecker,
    private val permissionManager: PermissionHelper,
    private val tutorialStore: TutorialStore,
    private val bluetoothService: BluetoothController,
    private val clock: Clock,
    private val accessSynchronizer: AccessSynchronizer,
    private val sessionManager: SessionProvider,
) {

    /**
     * Clock time of the last APP_UPDATE_AVAILABLE result; it throttles that prompt.
     */
    private var lastUpdatePromptTime: Long = 0

    private fun isUpdatePromptDue(): Boolean {
        val now = clock.now()
        // The comparison is strict. With the last prompt at 1,000,000 ms, the prompt is due only
        // once now exceeds 8,200,000 ms, since two hours is 7,200,000 ms.
        val due = now - lastUpdatePromptTime > TimeUnit.HOURS.toMillis(2)
        return due
    }

    public fun checkInstantScan(): Single<PrerequisiteStatus> {
        when {
            sessionManager.getToken() == null -> return Single.just(PrerequisiteStatus.NO_SESSION)
            !tutorialStore.isShown(TutorialType.INSTANT_SCAN) -> return Single.just(PrerequisiteStatus.SHOW_INSTANT_SCAN_TUTORIAL)
            !permissionManager.isLocationEnabled() -> return Single.just(PrerequisiteStatus.PERMISSION_DENIED)
            appVersionRepository.isAppUpdateRequired -> return Single.just(PrerequisiteStatus.APP_UPDATE_REQUIRED)
            appVersionRepository.isAppUpdateRecommended && this.isUpdatePromptDue() -> {
                // The timestamp is stamped only when this status is returned. Within the two-hour
                // window, a recommended update is passed over and evaluation continues with the
                // later checks.
                lastUpdatePromptTime = clock.now()
                return Single.just(PrerequisiteStatus.APP_UPDATE_AVAILABLE)
            }
            accessSynchronizer.isEventLogsFlushRequired -> return Single.just(PrerequisiteStatus.EVENT_LOGS_FLUSH_REQUIRED)
            !bluetoothService.isEnabled -> return Single.just(PrerequisiteStatus.BLE_DISABLED)
            else -> return settingsClient.observeStatus().firstOrError().map {
                if (it == LocationRequestStatus.Success) {
                    return@map PrerequisiteStatus.OK
                } else {
                    return@map PrerequisiteStatus.LOCATION_SERVICES_DISABLED
                }

            }
        }
    }

    /**
     * This lighter check covers only the session, a required update and Bluetooth. It skips the
     * tutorial, permission, recommended-update, event-log and location-settings checks.
     */
    public fun check(): Single<PrerequisiteStatus> {
        when {
            sessionManager.getToken() == null -> return Single.just(PrerequisiteStatus.NO_SESSION)
            appVersionRepository.isAppUpdateRequired -> return Single.just(PrerequisiteStatus.APP_UPDATE_REQUIRED)
            !bluetoothService.isEnabled -> return Single.just(PrerequisiteStatus.BLE_DISABLED)
            else -> return Single.just(PrerequisiteStatus.OK)
        }
    }

    /**
     * This is like checkInstantScan without the tutorial, recommended-update and event-log checks.
     * Instead, it waits for the access synchronizer after location passes.
     */
    public fun checkForScan(): Single<PrerequisiteStatus> {
        when {
            sessionManager.getToken() == null -> return Single.just(PrerequisiteStatus.NO_SESSION)
            !permissionManager.isLocationEnabled() -> return Single.just(PrerequisiteStatus.PERMISSION_DENIED)
            appVersionRepository.isAppUpdateRequired -> return Single.just(PrerequisiteStatus.APP_UPDATE_REQUIRED)
            !bluetoothService.isEnabled -> return Single.just(PrerequisiteStatus.BLE_DISABLED)
            else -> return settingsClient.observeStatus().firstOrError().flatMap {

                // A location failure returns at once, without waiting for synchronization.
                if (it != LocationRequestStatus.Success) {
                    return@flatMap Single.just<PrerequisiteStatus>(PrerequisiteStatus.LOCATION_SERVICES_DISABLED)
                }
                // OK is emitted only after the suspending wait completes. If the wait throws, the
                // Single fails instead.
                return@flatMap rxCompletable { accessSynchronizer.waitUntilComplete() }.andThen(
                    Single.just(PrerequisiteStatus.OK)
                )
            }
        }
    }
}
