/*
 * Process entry point. onCreate builds the Dagger component, which writes the lateinit fields,
 * then starts app-wide work in order: Parse, Branch, notification channels, crashUserManager,
 * locationSettingsGate.trySubscribe, the event-log and schedule watchers, a scheduled job and a
 * Bluetooth state receiver. Injection has to come first because most later steps read an injected
 * field.
 */
package co.ixnovik.ixnovik.core

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.content.SharedPreferences
import app.crash.CrashUserManager
import app.data.eventlogs.EventLogPusher
import app.logging.Logger
import app.schedule.data.ScheduleSynchronizer
import co.ixnovik.ixnovik.common.ConfigStore
import co.ixnovik.ixnovik.core.di.DaggerAppComponent
import co.ixnovik.ixnovik.core.platform.NotificationChannels
import co.ixnovik.ixnovik.core.platform.PermissionHelper
import co.ixnovik.ixnovik.receiver.BluetoothStateReceiver
import co.ixnovik.ixnovik.services.RefreshConsumablesJob
import com.parse.Parse
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.branch.referral.Branch

/**
 * The app: builds the component, which writes the fields below (ApplicationInjector), and starts
 * the app-wide parts they stand for. Screens, services and receivers are injected through
 * [androidInjector].
 */
class IxnovikApplication : Application(), HasAndroidInjector {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var appForegroundHelper: AppForegroundHelper
    lateinit var configStore: ConfigStore
    lateinit var bluetoothStateReceiver: BluetoothStateReceiver
    lateinit var crashUserManager: CrashUserManager
    lateinit var eventLogPusher: EventLogPusher
    lateinit var scheduleSynchronizer: ScheduleSynchronizer
    lateinit var logger: Logger
    lateinit var notificationChannels: NotificationChannels
    lateinit var permissionHelper: PermissionHelper
    lateinit var locationSettingsGate: LocationSettingsGate
    lateinit var preferences: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        // Writes the lateinit fields; reading one before this line throws
        // UninitializedPropertyAccessException. The component itself is not stored, but the
        // injectors it hands out keep it reachable.
        DaggerAppComponent.builder().application(this).build().inject(this)
        // Registered here, before the system creates any activity, so the first screen is injected
        // as well.
        ApplicationObserver(this, logger).observe()

        // The session code reads the signed-in Parse user.
        val parse = configStore.getAppConfig().parseConfiguration
        // Parse must be initialized before its first use; its id, client key and server come from
        // the configuration configStore returns at start.
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(parse.applicationId)
                .clientKey(parse.clientKey)
                .server(parse.server)
                .build()
        )

        Branch.getAutoInstance(this)
        notificationChannels.createAppChannels()
        crashUserManager.start()
        locationSettingsGate.trySubscribe()
        eventLogPusher.watch()
        scheduleSynchronizer.watch()
        RefreshConsumablesJob.schedule(this)
        // Registered on the application with no unregister, so it receives Bluetooth on and off
        // broadcasts for as long as the process lives.
        registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        logger.logDebug("App started")
    }

    /**
     * AndroidInjection and AndroidSupportInjection reach this injector through HasAndroidInjector
     * when a screen, service or receiver injects itself; a class missing from the component's map
     * makes inject throw.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector
}
