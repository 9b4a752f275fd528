/*
 * Wraps BeaconModule.createBeaconManager in a single static helper that passes its thirteen
 * dependencies through unchanged and in the same order. It holds no fields and implements no
 * Provider. Each caller must therefore supply the module instance and every dependency directly,
 * and the helper only adds the null check on the result.
 */
package co.ixnovik.ixnovik.core.di;

import android.content.SharedPreferences;
import android.os.Handler;

import app.bluetooth.session.BleSessionFactory;
import app.bluetooth.session.RateLimiter;
import app.data.key.KeyRepository;
import app.deviceevent.DeviceEventRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.user.UserRepository;
import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.features.beacon.BeaconManager;
import co.ixnovik.ixnovik.features.beacon.BeaconService;
import dagger.internal.Preconditions;
import com.kontakt.sdk.android.ble.manager.ProximityManager;

public final class BeaconFactory {
  public static BeaconManager provideBeacon(BeaconModule instance, BeaconService service, ProximityManager proximityManager, BleSessionFactory bleSessionFactory, DeviceEventRepository deviceEventRepository, KeyRepository keyRepository, SharedPreferences prefs, Handler handler, RateLimiter rateLimiter, BluetoothController bluetoothController, SchedulerProvider schedulerProvider, AppUpdateSettings settingsInteractor, UserRepository userRepository, Logger logger) {
    // Arguments are forwarded exactly in createBeaconManager's parameter order, and none of them
    // is null-checked here. Only a null manager coming back from the module is caught, as a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createBeaconManager(service, proximityManager, bleSessionFactory, deviceEventRepository, keyRepository, prefs, handler, rateLimiter, bluetoothController, schedulerProvider, settingsInteractor, userRepository, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
