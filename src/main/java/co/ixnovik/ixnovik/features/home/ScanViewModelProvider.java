package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.session.SessionProvider;
import app.store.prefs.TutorialStore;

import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;

import j.a.d;

import l.a.a;

/**
 * Builds a PrerequisiteManager from eight a<...> fields. Names do not give the types:
 * clockProvider holds TutorialStore, stateProvider holds Clock, and scanProvider holds
 * SessionProvider.
 */
public final class ScanViewModelProvider implements d<PrerequisiteManager> {
  private final a<AppUpdateSettings> appUpdateSettingsProvider;

  private final a<LocationSettingsChecker> sessionProvider;

  private final a<PermissionHelper> permissionHelperProvider;

  private final a<TutorialStore> clockProvider;

  private final a<BluetoothController> bleProvider;

  private final a<Clock> stateProvider;

  private final a<AccessSynchronizer> loggerProvider;

  private final a<SessionProvider> scanProvider;

  /**
   * Stores handles only; no dependency is fetched until get() runs.
   */
  public ScanViewModelProvider(a<AppUpdateSettings> appUpdateSettingsProvider,
      a<LocationSettingsChecker> sessionProvider, a<PermissionHelper> permissionHelperProvider,
      a<TutorialStore> clockProvider, a<BluetoothController> bleProvider,
      a<Clock> stateProvider, a<AccessSynchronizer> loggerProvider,
      a<SessionProvider> scanProvider) {
    this.appUpdateSettingsProvider = appUpdateSettingsProvider;
    this.sessionProvider = sessionProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.clockProvider = clockProvider;
    this.bleProvider = bleProvider;
    this.stateProvider = stateProvider;
    this.loggerProvider = loggerProvider;
    this.scanProvider = scanProvider;
  }

  public static ScanViewModelProvider create(a<AppUpdateSettings> appUpdateSettingsProvider,
      a<LocationSettingsChecker> sessionProvider, a<PermissionHelper> permissionHelperProvider,
      a<TutorialStore> clockProvider, a<BluetoothController> bleProvider,
      a<Clock> stateProvider, a<AccessSynchronizer> loggerProvider,
      a<SessionProvider> scanProvider) {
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
