package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.session.SessionProvider;
import app.store.prefs.TutorialStore;

import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PrerequisiteManager from eight Provider<...> fields. Names do not give the types:
 * clockProvider holds TutorialStore, stateProvider holds Clock, and scanProvider holds
 * SessionProvider.
 */
public final class ScanViewModelProvider implements Factory<PrerequisiteManager> {
  private final Provider<AppUpdateSettings> appUpdateSettingsProvider;

  private final Provider<LocationSettingsChecker> sessionProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<TutorialStore> clockProvider;

  private final Provider<BluetoothController> bleProvider;

  private final Provider<Clock> stateProvider;

  private final Provider<AccessSynchronizer> loggerProvider;

  private final Provider<SessionProvider> scanProvider;

  /**
   * Stores handles only; no dependency is fetched until get() runs.
   */
  public ScanViewModelProvider(Provider<AppUpdateSettings> appUpdateSettingsProvider,
      Provider<LocationSettingsChecker> sessionProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<TutorialStore> clockProvider, Provider<BluetoothController> bleProvider,
      Provider<Clock> stateProvider, Provider<AccessSynchronizer> loggerProvider,
      Provider<SessionProvider> scanProvider) {
    this.appUpdateSettingsProvider = appUpdateSettingsProvider;
    this.sessionProvider = sessionProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.clockProvider = clockProvider;
    this.bleProvider = bleProvider;
    this.stateProvider = stateProvider;
    this.loggerProvider = loggerProvider;
    this.scanProvider = scanProvider;
  }

  public static ScanViewModelProvider create(Provider<AppUpdateSettings> appUpdateSettingsProvider,
      Provider<LocationSettingsChecker> sessionProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<TutorialStore> clockProvider, Provider<BluetoothController> bleProvider,
      Provider<Clock> stateProvider, Provider<AccessSynchronizer> loggerProvider,
      Provider<SessionProvider> scanProvider) {
    return new ScanViewModelProvider(appUpdateSettingsProvider, sessionProvider, permissionHelperProvider, clockProvider, bleProvider, stateProvider, loggerProvider, scanProvider);
  }

  /**
   * Arguments reach the PrerequisiteManager constructor by position in this order. That
   * constructor's parameter order must be mirrored here and in get().
   */
  public static PrerequisiteManager newInstance(AppUpdateSettings appUpdateSettings,
      LocationSettingsChecker session, PermissionHelper permissionHelper, TutorialStore clock,
      BluetoothController ble, Clock state, AccessSynchronizer logger, SessionProvider scan) {
    return new PrerequisiteManager(appUpdateSettings, session, permissionHelper, clock, ble, state, logger, scan);
  }

  /**
   * Returns a new PrerequisiteManager on every call after reading all eight fields left to right.
   * A get() that throws stops the later reads.
   */
  @Override
  public PrerequisiteManager get() {
    return newInstance(appUpdateSettingsProvider.get(), sessionProvider.get(), permissionHelperProvider.get(), clockProvider.get(), bleProvider.get(), stateProvider.get(), loggerProvider.get(), scanProvider.get());
  }
}
