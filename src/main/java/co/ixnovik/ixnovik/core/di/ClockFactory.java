/*
 * Supplies TruthAuthority by calling DataModule.provideNetworkConfig on every get(), with no
 * caching. A null from that method makes Preconditions.checkNotNull throw NullPointerException, so
 * the method must return a value.
 */
package co.ixnovik.ixnovik.core.di;

import app.store.factory.TruthAuthority;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<TruthAuthority> {
  private final DataModule module;

  public ClockFactory(DataModule module) {
    this.module = module;
  }

  public static ClockFactory create(DataModule module) {
    return new ClockFactory(module);
  }

  public static TruthAuthority provideClock(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TruthAuthority get() {
    return provideClock(module);
  }
}
