/*
 * Supplies HomeViewModel instances whose only dependency is a BluetoothController. get() resolves
 * the stored provider and passes the result through newInstance to the constructor.
 */
package co.ixnovik.ixnovik.features.home;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<BluetoothController> bluetoothControllerProvider;

  public HomeViewModelFactory(Provider<BluetoothController> bluetoothControllerProvider) {
    this.bluetoothControllerProvider = bluetoothControllerProvider;
  }

  public static HomeViewModelFactory create(Provider<BluetoothController> bluetoothControllerProvider) {
    return new HomeViewModelFactory(bluetoothControllerProvider);
  }

  /**
   * Proxies {@link HomeViewModel#HomeViewModel}.
   */
  public static HomeViewModel newInstance(BluetoothController bluetoothController) {
    return new HomeViewModel(bluetoothController);
  }

  @Override
  public HomeViewModel get() {
    // The controller is fetched on each call rather than cached here, so each view model receives
    // whatever the provider returns at that moment.
    return newInstance(bluetoothControllerProvider.get());
  }
}
