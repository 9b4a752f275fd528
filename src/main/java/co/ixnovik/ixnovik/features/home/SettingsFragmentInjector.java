/*
 * Assigns fourteen SettingsFragment fields directly, one static method per field, storing each
 * value as given with no null checks and no required order between the calls. Method names do not
 * always reflect the stored value, so match methods to fields by parameter and field types.
 */
package co.ixnovik.ixnovik.features.home;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;
import app.logging.Logger;
import app.store.factory.TruthCache;
import app.store.prefs.TutorialStore;
import app.keychain.SchedulerProvider;

import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.common.ConfigStore;
import co.ixnovik.ixnovik.core.EnvironmentResolver;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;
import co.ixnovik.ixnovik.data.entity.Environment;

public final class SettingsFragmentInjector {
  public static void injectRouter(SettingsFragment instance, EventLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the Environment entity in environment.
   */
  public static void injectAccount(SettingsFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectTracker(SettingsFragment instance, EnvironmentResolver environmentResolver) {
    instance.environmentResolver = environmentResolver;
  }

  public static void injectSettingsStore(SettingsFragment instance, AppUpdateSettings appUpdateSettings) {
    instance.appUpdateSettings = appUpdateSettings;
  }

  /**
   * The ConfigStore is stored in the field serverConfig.
   */
  public static void injectPreferencesStore(SettingsFragment instance,
      ConfigStore configStore) {
    instance.serverConfig = configStore;
  }

  public static void injectBleService(SettingsFragment instance, BluetoothController bluetoothController) {
    instance.bluetoothController = bluetoothController;
  }

  /**
   * The TruthCache parameter named logger is stored in securityTimer, not in logger.
   */
  public static void injectLogger(SettingsFragment instance, TruthCache logger) {
    instance.securityTimer = logger;
  }

  /**
   * The app Logger lands in logger.
   */
  public static void injectNavigator(SettingsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPlatformState(SettingsFragment instance, PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Stores the SchedulerProvider in schedulers.
   */
  public static void injectSettingsRepository(SettingsFragment instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * Stores the LocationSettingsChecker in locationSettingsChecker.
   */
  public static void injectSession(SettingsFragment instance,
      LocationSettingsChecker locationSettingsChecker) {
    instance.locationSettingsChecker = locationSettingsChecker;
  }

  /**
   * Stores the SharedPreferences instance as given in preferences.
   */
  public static void injectPreferences(SettingsFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The TutorialStore is stored in tutorialStore.
   */
  public static void injectClock(SettingsFragment instance, TutorialStore tutorialStore) {
    instance.tutorialStore = tutorialStore;
  }

  public static void injectViewModelFactory(SettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
