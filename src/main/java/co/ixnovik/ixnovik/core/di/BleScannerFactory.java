/*
 * Supplies a BluetoothLeScannerCompat from BluetoothModule.provideLeScanner, either through the
 * static call or through get(). Neither path needs any dependency besides the module.
 */
package co.ixnovik.ixnovik.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;

public final class BleScannerFactory implements Factory<BluetoothLeScannerCompat> {
  private final BluetoothModule module;

  public BleScannerFactory(BluetoothModule module) {
    this.module = module;
  }

  public static BluetoothLeScannerCompat provideScanner(BluetoothModule instance) {
    return Preconditions.checkNotNull(instance.provideLeScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BleScannerFactory create(BluetoothModule module) {
    return new BleScannerFactory(module);
  }

  @Override
  public BluetoothLeScannerCompat get() {
    // Nothing is cached here: every get() asks the module for a scanner again, and a null scanner
    // throws NullPointerException.
    return provideScanner(module);
  }
}
