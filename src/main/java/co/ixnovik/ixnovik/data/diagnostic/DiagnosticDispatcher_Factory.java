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
  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;

  private final Provider<PlatformManager> networkHandlerProvider;

  private final Provider<BluetoothController> bluetoothServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationSettingsChecker> settingsClientProvider;

  private final Provider<TruthSource> truthRepositoryProvider;

  private final Provider<NfcState> nfcServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Clock> clockProvider;

  public DiagnosticDispatcher_Factory(
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<PlatformManager> networkHandlerProvider,
      Provider<BluetoothController> bluetoothServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationSettingsChecker> settingsClientProvider,
      Provider<TruthSource> truthRepositoryProvider, Provider<NfcState> nfcServiceProvider,
      Provider<Logger> loggerProvider, Provider<Clock> clockProvider) {
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.bluetoothServiceProvider = bluetoothServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.settingsClientProvider = settingsClientProvider;
    this.truthRepositoryProvider = truthRepositoryProvider;
    this.nfcServiceProvider = nfcServiceProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DiagnosticDispatcher get() {
    // Order must match newInstance and the DiagnosticDispatcher constructor. All nine parameter
    // types differ, so a reordering shows up as a compile error.
    return newInstance(diagnosticRepositoryProvider.get(), networkHandlerProvider.get(), bluetoothServiceProvider.get(), sharedPreferencesProvider.get(), settingsClientProvider.get(), truthRepositoryProvider.get(), nfcServiceProvider.get(), loggerProvider.get(), clockProvider.get());
  }

  // Only stores the providers. No dependency is resolved until get().
  public static DiagnosticDispatcher_Factory create(
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<PlatformManager> networkHandlerProvider,
      Provider<BluetoothController> bluetoothServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationSettingsChecker> settingsClientProvider,
      Provider<TruthSource> truthRepositoryProvider, Provider<NfcState> nfcServiceProvider,
      Provider<Logger> loggerProvider, Provider<Clock> clockProvider) {
    return new DiagnosticDispatcher_Factory(diagnosticRepositoryProvider, networkHandlerProvider, bluetoothServiceProvider, sharedPreferencesProvider, settingsClientProvider, truthRepositoryProvider, nfcServiceProvider, loggerProvider, clockProvider);
  }

  // Direct construction path for callers that already hold the instances, bypassing the providers.
  public static DiagnosticDispatcher newInstance(DiagnosticRepository diagnosticRepository,
      PlatformManager networkHandler, BluetoothController bluetoothService,
      SharedPreferences sharedPreferences, LocationSettingsChecker settingsClient,
      TruthSource truthRepository, NfcState nfcService, Logger logger, Clock clock) {
    return new DiagnosticDispatcher(diagnosticRepository, networkHandler, bluetoothService, sharedPreferences, settingsClient, truthRepository, nfcService, logger, clock);
  }
}
