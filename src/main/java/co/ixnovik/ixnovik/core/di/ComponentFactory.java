package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.core.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Clock from DataModule.provideClock. Every get() calls the module again, and
 * nothing is cached here.
 */
public final class ComponentFactory implements Factory<Clock> {
  private final DataModule module;

  public ComponentFactory(DataModule module) {
    this.module = module;
  }

  /**
   * A null Clock from the module throws NullPointerException.
   */
  public static Clock provideClock(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComponentFactory create(DataModule module) {
    return new ComponentFactory(module);
  }

  @Override
  public Clock get() {
    return provideClock(module);
  }
}
