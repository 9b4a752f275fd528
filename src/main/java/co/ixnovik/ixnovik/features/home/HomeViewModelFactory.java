package co.ixnovik.ixnovik.features.home;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies HomeViewModel instances whose only dependency is the BluetoothController.
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<BluetoothController> platform;

  public HomeViewModelFactory(Provider<BluetoothController> platform) {
    this.platform = platform;
  }

  public static HomeViewModelFactory create(Provider<BluetoothController> platform) {
    return new HomeViewModelFactory(platform);
  }

  /**
   * Proxies {@link HomeViewModel#HomeViewModel}.
   */
  public static HomeViewModel newInstance(BluetoothController prerequisite) {
    return new HomeViewModel(prerequisite);
  }

  @Override
  public HomeViewModel get() {
    // Each call fetches the controller from the supplier again instead of keeping it.
    return newInstance(platform.get());
  }
}
