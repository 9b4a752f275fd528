/*
 * Builds the beacon scanning stack. A ProximityManager is created from the BeaconService context,
 * and a BeaconManager combines it with Bluetooth control, storage, rate limiting, user data and
 * logging. Both are singletons, so the one BeaconManager shares the one ProximityManager.
 */
package co.ixnovik.ixnovik.core.di

import android.content.SharedPreferences
import android.os.Handler
import app.bluetooth.session.BleSessionFactory
import app.bluetooth.session.RateLimiter
import app.deviceevent.DeviceEventRepository
import app.data.key.KeyRepository
import app.user.UserRepository
import app.keychain.SchedulerProvider
import app.logging.Logger
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.common.AppUpdateSettings
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.features.beacon.BeaconManager
import co.ixnovik.ixnovik.features.beacon.BeaconService
import com.kontakt.sdk.android.ble.manager.ProximityManager
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory
import dagger.Module
import dagger.Provides
import java.util.UUID
import javax.inject.Singleton

@Module
class BeaconModule {

    @Singleton
    @Provides
    fun createBeaconManager(
        beaconService: BeaconService,
        proximityManager: ProximityManager,
        bleSessionFactory: BleSessionFactory,
        deviceEventRepository: DeviceEventRepository,
        keyRepository: KeyRepository,
        sharedPreferences: SharedPreferences,
        handler: Handler,
        rateLimiter: RateLimiter,
        bluetoothController: BluetoothController,
        schedulerProvider: SchedulerProvider,
        appUpdateSettings: AppUpdateSettings,
        userRepository: UserRepository,
        logger: Logger
    ): BeaconManager {
        // The arguments are positional and must follow BeaconManager's constructor order. The
        // beacon UUID list comes from the beacon_uuid string array. Each entry is parsed with
        // UUID.fromString, which throws IllegalArgumentException on a malformed entry and so fails
        // this provision.
        return BeaconManager(
            beaconService, proximityManager, bleSessionFactory,
            deviceEventRepository, keyRepository,
            sharedPreferences, handler, rateLimiter, bluetoothController,
            schedulerProvider,
            beaconService.resources.getStringArray(R.array.beacon_uuid).map { UUID.fromString(it) },
            appUpdateSettings,
            userRepository,
            logger
        )
    }

    @Singleton
    @Provides
    fun createProximityManager(beaconService: BeaconService): ProximityManager {
        // The factory takes the service as its Context.
        return ProximityManagerFactory.create(beaconService)
    }
}
