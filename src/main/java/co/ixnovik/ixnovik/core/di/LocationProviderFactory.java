/*
 * Supplies a RateLimiter that BluetoothModule builds from a Clock, taking the Clock from its
 * provider whenever get() is called.
 */
package co.ixnovik.ixnovik.core.di;

import app.bluetooth.session.RateLimiter;
import co.ixnovik.ixnovik.core.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<RateLimiter> {
    private final BluetoothModule module;
    /**
     * Read once per get(), so every limiter is created with the Clock this provider returns at
     * that call.
     */
    private final Provider<Clock> clockProvider;

  public LocationProviderFactory(BluetoothModule module, Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static LocationProviderFactory create(BluetoothModule module, Provider<Clock> clockProvider) {
    return new LocationProviderFactory(module, clockProvider);
  }

  /**
   * A null limiter from provideRateLimiter throws NullPointerException.
   */
  public static RateLimiter provideRateLimiter(BluetoothModule instance, Clock clock) {
    return Preconditions.checkNotNull(instance.provideRateLimiter(clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RateLimiter get() {
    // Each call does two steps: fetch the Clock, then have the module build a new limiter. Nothing
    // is reused between calls, and a null limiter fails inside provideRateLimiter.
    return provideRateLimiter(module, clockProvider.get());
  }
}
