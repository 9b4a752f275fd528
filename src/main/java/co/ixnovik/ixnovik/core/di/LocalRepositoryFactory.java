/*
 * Wraps BluetoothModule.provideScanFlag so a ScanFlag can be obtained either through a Factory
 * instance or through the static provideScanFlag, without constructing this class.
 */
package co.ixnovik.ixnovik.core.di;

import app.bluetooth.session.ScanFlag;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ScanFlag from BluetoothModule.provideScanFlag. Every get() calls the module
 * again, and nothing is cached here.
 */
public final class LocalRepositoryFactory implements Factory<ScanFlag> {
  private final BluetoothModule module;

  public LocalRepositoryFactory(BluetoothModule module) {
    this.module = module;
  }

  public static ScanFlag provideScanFlag(BluetoothModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException carrying this message,
    // so callers never receive a null flag.
    return Preconditions.checkNotNull(instance.provideScanFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalRepositoryFactory create(BluetoothModule module) {
    return new LocalRepositoryFactory(module);
  }

  @Override
  public ScanFlag get() {
    return provideScanFlag(module);
  }
}
