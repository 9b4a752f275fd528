/*
 * Provides SignalViewModel instances to the injection graph. Construction, directly or through the
 * static create, only stores the six providers. Each get() call resolves all of them and passes
 * the values to newInstance, which calls the SignalViewModel constructor. newInstance can also be
 * called directly when the dependencies are already at hand, bypassing the providers.
 */
package co.ixnovik.ixnovik.features.installer;

import app.keychain.SchedulerProvider;

import app.domain.interactor.SampleRssi;

import app.installer.NetworkRssiStore;

import app.data.key.KeyRepository;

import co.ixnovik.ixnovik.core.LocationSettingsChecker;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SignalViewModel from six dependencies, in the order SchedulerProvider, SampleRssi,
 * NetworkRssiStore, KeyRepository, LocationSettingsChecker, BluetoothController.
 */
public final class InstallerFactory implements Factory<SignalViewModel> {
  /**
   * A provider of a SchedulerProvider; calling get() on it yields the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<SampleRssi> sampleRssiProvider;

  private final Provider<NetworkRssiStore> networkRssiStoreProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  /**
   * Providers are kept unresolved, so no dependency is obtained until a view model is requested.
   */
  public InstallerFactory(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SampleRssi> sampleRssiProvider, Provider<NetworkRssiStore> networkRssiStoreProvider,
      Provider<KeyRepository> keyRepositoryProvider, Provider<LocationSettingsChecker> locationSettingsCheckerProvider, 
      Provider<BluetoothController> bluetoothControllerProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.sampleRssiProvider = sampleRssiProvider;
    this.networkRssiStoreProvider = networkRssiStoreProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
  }

  public static InstallerFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SampleRssi> sampleRssiProvider, Provider<NetworkRssiStore> networkRssiStoreProvider,
      Provider<KeyRepository> keyRepositoryProvider, Provider<LocationSettingsChecker> locationSettingsCheckerProvider, 
      Provider<BluetoothController> bluetoothControllerProvider) {
    return new InstallerFactory(schedulerProviderProvider, sampleRssiProvider, networkRssiStoreProvider, keyRepositoryProvider, 
        locationSettingsCheckerProvider, bluetoothControllerProvider);
  }

  /**
   * Proxies {@link SignalViewModel#SignalViewModel}.
   */
  public static SignalViewModel newInstance(SchedulerProvider schedulerProvider, 
      SampleRssi sampleRssi, NetworkRssiStore networkRssiStore, KeyRepository keyRepository, 
      LocationSettingsChecker locationSettingsChecker, BluetoothController bluetoothController) {
    // Each argument passes through in the position it arrives, so this parameter list must stay
    // aligned with the SignalViewModel constructor. Adding a dependency means changing the fields,
    // the constructor, create, this method and get together.
    return new SignalViewModel(schedulerProvider, sampleRssi, networkRssiStore, keyRepository, 
        locationSettingsChecker, bluetoothController);
  }

  @Override
  public SignalViewModel get() {
    // The six providers are queried left to right in the order newInstance expects. Each call
    // resolves them again, so whether instances such as the KeyRepository are shared depends on
    // provider scoping.
    return newInstance(schedulerProviderProvider.get(), sampleRssiProvider.get(), networkRssiStoreProvider.get(), 
        keyRepositoryProvider.get(), locationSettingsCheckerProvider.get(), bluetoothControllerProvider.get());
  }
}
