/*
 * Exposes NetworkModule.provideOngoingSessionHolder as a Factory that needs only the module. A
 * static variant lets code that already has the module call it directly.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.network.OngoingSessionHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OngoingSessionHolder from NetworkModule.provideOngoingSessionHolder. Every get() calls the
 * module again, so any sharing depends on the module.
 */
public final class NetworkFactory implements Factory<OngoingSessionHolder> {
  private final NetworkModule module;

  public NetworkFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkFactory create(NetworkModule module) {
    return new NetworkFactory(module);
  }

  public static OngoingSessionHolder provideOngoingSessionHolder(NetworkModule instance) {
    // Throws NullPointerException with the fixed message when the module yields null, so get()
    // either returns a holder or fails at this point.
    return Preconditions.checkNotNull(instance.provideOngoingSessionHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OngoingSessionHolder get() {
    return provideOngoingSessionHolder(module);
  }
}
