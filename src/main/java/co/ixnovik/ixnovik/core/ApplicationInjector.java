/*
 * Assigns the dependencies of an IxnovikApplication one field at a time through twelve static
 * setters, each taking the target instance and one value. Each setter overwrites its field with
 * the argument as given, with no null check and no return value. No setter reads another field, so
 * they can run in any order. A field stays unset until its own setter has run on that instance.
 */
package co.ixnovik.ixnovik.core;

import android.content.SharedPreferences;

import app.crash.CrashUserManager;
import app.data.eventlogs.EventLogPusher;
import app.schedule.data.ScheduleSynchronizer;
import app.logging.Logger;
import co.ixnovik.ixnovik.common.ConfigStore;
import co.ixnovik.ixnovik.core.platform.NotificationChannels;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;
import co.ixnovik.ixnovik.receiver.BluetoothStateReceiver;
import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters write IxnovikApplication fields directly, so those fields must stay visible to
 * this package; renaming one breaks the matching setter.
 */
public final class ApplicationInjector {
  /**
   * Writes appForegroundHelper; the setter names here do not match the fields they fill, so pick a
   * setter by its parameter type.
   */
  public static void setSessionManager(IxnovikApplication instance,
      AppForegroundHelper appForegroundHelper) {
    instance.appForegroundHelper = appForegroundHelper;
  }

  public static void setAppConfig(IxnovikApplication instance, ConfigStore configStore) {
    instance.configStore = configStore;
  }

  public static void setReceiverHub(IxnovikApplication instance,
      BluetoothStateReceiver bluetoothStateReceiver) {
    instance.bluetoothStateReceiver = bluetoothStateReceiver;
  }

  public static void setAnalyticsTracker(IxnovikApplication instance,
      CrashUserManager crashUserManager) {
    instance.crashUserManager = crashUserManager;
  }

  public static void setActivityInjector(IxnovikApplication instance,
      DispatchingAndroidInjector<Object> activityInjector) {
    instance.dispatchingAndroidInjector = activityInjector;
  }

  public static void setAppStateManager(IxnovikApplication instance,
      EventLogPusher eventLogPusher) {
    instance.eventLogPusher = eventLogPusher;
  }

  /**
   * Sets the logger field, whatever the method name says.
   */
  public static void setApiService(IxnovikApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setNotificationHelper(IxnovikApplication instance,
      NotificationChannels notificationChannels) {
    instance.notificationChannels = notificationChannels;
  }

  public static void setPlatformService(IxnovikApplication instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Writes locationSettingsGate; calling it again replaces the earlier value.
   */
  public static void setRepository(IxnovikApplication instance,
      LocationSettingsGate locationSettingsGate) {
    instance.locationSettingsGate = locationSettingsGate;
  }

  public static void setScheduler(IxnovikApplication instance,
      ScheduleSynchronizer scheduleSynchronizer) {
    instance.scheduleSynchronizer = scheduleSynchronizer;
  }

  /**
   * Stores the SharedPreferences object as passed, so later reads through the application go to
   * that same instance.
   */
  public static void setPreferences(IxnovikApplication instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
