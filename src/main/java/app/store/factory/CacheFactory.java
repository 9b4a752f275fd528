/*
 * Dagger factory that builds a TruthCache from a SharedPreferences and a Clock, asking both
 * providers again on every get call.
 */
package app.store.factory;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.core.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<TruthCache> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Clock> coreProvider;

  public CacheFactory(Provider<SharedPreferences> preferencesProvider, Provider<Clock> coreProvider) {
    this.preferencesProvider = preferencesProvider;
    this.coreProvider = coreProvider;
  }

  public static CacheFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Clock> coreProvider) {
    return new CacheFactory(preferencesProvider, coreProvider);
  }

  /**
   * Lets callers build a cache directly from ready instances without going through the providers.
   */
  public static TruthCache newInstance(SharedPreferences preferences, Clock core) {
    return new TruthCache(preferences, core);
  }

  @Override
  public TruthCache get() {
    // Each call constructs a new TruthCache, so one shared instance exists only if the caller
    // keeps the result.
    return newInstance(preferencesProvider.get(), coreProvider.get());
  }
}
