/*
 * Dagger factory that assembles a DiagnosticDispatcher from nine dependencies: the diagnostic
 * repository, platform manager, Bluetooth controller, shared preferences, location settings
 * checker, TruthSource, NFC state, logger and clock. Each is held as a Provider and resolved only
 * when get runs, so building the factory creates none of them. create and the constructor take the
 * providers, and get resolves them all and hands them to newInstance.
 */
package co.ixnovik.ixnovik.data.diagnostic;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.NfcState;
import co.ixnovik.ixnovik.core.platform.PlatformManager;

import app.logging.Logger;
import app.store.factory.TruthSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiagnosticDispatcher_Factory implements Factory<DiagnosticDispatcher> {
  // Providers are kept unresolved, and their order here mirrors the parameters of the constructor,
  // create and newInstance.
  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

  private final Provider<TruthSource> truthRepositoryProvider;

  private final Provider<NfcState> nfcStateProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Clock> clockProvider;

  public DiagnosticDispatcher_Factory(
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationSettingsChecker> locationSettingsCheckerProvider,
      Provider<TruthSource> truthRepositoryProvider, Provider<NfcState> nfcStateProvider,
      Provider<Logger> loggerProvider, Provider<Clock> clockProvider) {
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
    this.platformManagerProvider = platformManagerProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.truthRepositoryProvider = truthRepositoryProvider;
    this.nfcStateProvider = nfcStateProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DiagnosticDispatcher get() {
    // Resolves all nine providers on every call, in the order listed, and builds a new dispatcher
    // each time; this class keeps no instance between calls. If a provider throws, construction
    // stops before the dispatcher exists.
    return newInstance(diagnosticRepositoryProvider.get(), platformManagerProvider.get(), bluetoothControllerProvider.get(), sharedPreferencesProvider.get(), locationSettingsCheckerProvider.get(), truthRepositoryProvider.get(), nfcStateProvider.get(), loggerProvider.get(), clockProvider.get());
  }

  // Static entry point equal to the constructor, taking the providers in the same order.
  public static DiagnosticDispatcher_Factory create(
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationSettingsChecker> locationSettingsCheckerProvider,
      Provider<TruthSource> truthRepositoryProvider, Provider<NfcState> nfcStateProvider,
      Provider<Logger> loggerProvider, Provider<Clock> clockProvider) {
    return new DiagnosticDispatcher_Factory(diagnosticRepositoryProvider, platformManagerProvider, bluetoothControllerProvider, sharedPreferencesProvider, locationSettingsCheckerProvider, truthRepositoryProvider, nfcStateProvider, loggerProvider, clockProvider);
  }

  // Passes its arguments straight to the DiagnosticDispatcher constructor in the same order. A
  // parameter added to that constructor must therefore be added here, in get, in create and in the
  // constructor at the same position.
  public static DiagnosticDispatcher newInstance(DiagnosticRepository diagnosticRepository,
      PlatformManager platformManager, BluetoothController bluetoothController,
      SharedPreferences sharedPreferences, LocationSettingsChecker locationSettingsChecker,
      TruthSource truthRepository, NfcState nfcState, Logger logger, Clock clock) {
    return new DiagnosticDispatcher(diagnosticRepository, platformManager, bluetoothController, sharedPreferences, locationSettingsChecker, truthRepository, nfcState, logger, clock);
  }
}
