package co.ixnovik.ixnovik.features.home;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

import j.a.d;

import l.a.a;

/**
 * Supplies HomeViewModel instances whose only dependency is the BluetoothController.
 */
public final class HomeViewModelFactory implements d<HomeViewModel> {
  private final a<BluetoothController> platform;

  public HomeViewModelFactory(a<BluetoothController> platform) {
    this.platform = platform;
  }

  public static HomeViewModelFactory create(a<BluetoothController> platform) {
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
