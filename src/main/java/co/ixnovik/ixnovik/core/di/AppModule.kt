/*
 * Supplies the app's singletons: system services, logging, Gson, the environment, permission
 * handling and a persistent device id. Several providers check the device when they first run, by
 * looking at the Bluetooth and NFC adapters and the API level. When a feature is absent they
 * return a fallback implementation, so consumers depend only on the interface. Every binding is
 * @Singleton, so each provider runs at most once per component. Its result, including the resolved
 * Environment, is reused after that.
 */
package co.ixnovik.ixnovik.core.di

import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import app.core.AppScope
import app.core.ScopeProvider
import app.bluetooth.session.NullPlatformFeature
import app.branch.BranchHelper
import app.logging.CrashlyticsLogger
import app.logging.Logger
import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.core.AppForegroundHelper
import co.ixnovik.ixnovik.core.EnvironmentResolver
import co.ixnovik.ixnovik.core.platform.AlwaysGrantedPermissionHandler
import co.ixnovik.ixnovik.core.platform.BackgroundLocationPermissionHandler
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.core.platform.BluetoothToggler
import co.ixnovik.ixnovik.core.platform.CoarseLocationPermissionHandler
import co.ixnovik.ixnovik.core.platform.NfcState
import co.ixnovik.ixnovik.core.platform.NfcStateMonitor
import co.ixnovik.ixnovik.core.platform.NoopNfcState
import co.ixnovik.ixnovik.core.platform.PermissionHelper
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.data.entity.Environment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rollbar.android.Rollbar
import dagger.Module
import dagger.Provides
import java.util.Date
import java.util.UUID
import javax.inject.Singleton

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideContext(application: Application): Context = application

    @Singleton
    @Provides
    fun provideScopeProvider(): ScopeProvider = AppScope

    @Singleton
    @Provides
    fun provideErrorLogger(application: Application): Logger {
        // Rollbar is initialized the first time a Logger is requested, and that instance is
        // wrapped by CrashlyticsLogger.
        val rollbar = Rollbar.init(application)
        return CrashlyticsLogger(rollbar)
    }

    @Singleton
    @Provides
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Every Date that passes through this Gson is written and read as UTC text with
        // milliseconds by UtcDateAdapter.
        gsonBuilder.registerTypeAdapter(Date::class.java, UtcDateAdapter())
        return gsonBuilder.create()
    }

    @Singleton
    @Provides
    fun provideBranchHelper(): BranchHelper = BranchHelper

    @Singleton
    @Provides
    fun provideAppForegroundHelper(): AppForegroundHelper = AppForegroundHelper

    @Singleton
    @Provides
    fun provideNotificationManager(application: Application): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Singleton
    @Provides
    fun provideBluetoothService(application: Application): BluetoothController {
        // getDefaultAdapter returns null on devices without Bluetooth, and the fallback lets
        // callers use BluetoothController without a null check.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return if (bluetoothAdapter != null) {
            BluetoothToggler(bluetoothAdapter, application)
        } else {
            NullPlatformFeature()
        }
    }

    @Singleton
    @Provides
    fun provideNfcService(application: Application): NfcState {
        // Null means the device has no NFC hardware, and NoopNfcState then reports unsupported and
        // disabled.
        val adapter = NfcAdapter.getDefaultAdapter(application)
        return if (adapter != null) {
            NfcStateMonitor(application, adapter)
        } else {
            NoopNfcState()
        }
    }

    @Singleton
    @Provides
    fun provideVibrator(application: Application) =
        application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    @Singleton
    @Provides
    fun provideAppEnvironmentProvider(settingsRepository: KeyValueStore): EnvironmentResolver =
        EnvironmentResolver(settingsRepository, false)

    @Singleton
    @Provides
    fun provideAppEnvironment(appEnvironmentProvider: EnvironmentResolver): Environment {
        // The environment is resolved once. A later change to the stored setting is not seen by
        // this graph until the graph is rebuilt.
        return appEnvironmentProvider.resolve()
    }

    @Singleton
    @Provides
    fun providePermissionHelper(application: Application): PermissionHelper =
        when {
            // API 29 added a separate background location permission, and API 23 to 28 use runtime
            // location permission. Older versions grant permissions at install time, so they get
            // the always-granted handler.
            Build.VERSION.SDK_INT >= 29 -> BackgroundLocationPermissionHandler(application)
            Build.VERSION.SDK_INT >= 23 -> CoarseLocationPermissionHandler(application)
            else -> AlwaysGrantedPermissionHandler()
        }

    @Singleton
    @Provides
    fun provideDeviceInformation(sharedPreferences: SharedPreferences): DeviceInfo {
        val deviceIdKey = "unique_device_id"
        // Null means no id has been stored yet, for example on first launch or after app data was
        // cleared.
        var deviceUuid: String? = sharedPreferences.getString(deviceIdKey, null)

        if (deviceUuid == null) {
            deviceUuid = UUID.randomUUID().toString()
            // apply writes to disk asynchronously. The new id is returned at once, and later
            // launches read this same id back.
            sharedPreferences.edit()
                .putString(deviceIdKey, deviceUuid)
                .apply()
        }

        return DeviceInfo(deviceUuid)
    }

    @Singleton
    @Provides
    fun provideMainHandler(): Handler {
        // Runnables posted to this handler run on the main thread.
        return Handler(Looper.getMainLooper())
    }
}
