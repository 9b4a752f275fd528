/*
 * Exposes the Timeouts from BluetoothModule.provideTimeouts in two ways: through the static call,
 * or through a Factory instance obtained from create.
 */
package co.ixnovik.ixnovik.core.di;

import app.bluetooth.session.Timeouts;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Timeouts from BluetoothModule.provideTimeouts. Every get() calls the module again, and
 * nothing is cached here.
 */
public final class ModuleFactory implements Factory<Timeouts> {
  private final BluetoothModule module;

  public ModuleFactory(BluetoothModule module) {
    this.module = module;
  }

  public static ModuleFactory create(BluetoothModule module) {
    return new ModuleFactory(module);
  }

  public static Timeouts provideTimeouts(BluetoothModule instance) {
    // A null Timeouts from the module throws NullPointerException with this message, so neither
    // path ever hands back null.
    return Preconditions.checkNotNull(instance.provideTimeouts(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Timeouts get() {
    return provideTimeouts(module);
  }
}
