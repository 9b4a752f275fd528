/*
 * Dagger factory that builds a NetworkTruthStore from SharedPreferences, an AccessService and a
 * ScopeProvider. Its output type matches what ServiceFactory's sessionProvider yields, so it can
 * feed that provider. Each get resolves all three dependencies again and builds a new store.
 */
package app.store.factory;

import android.content.SharedPreferences;

import app.core.ScopeProvider;
import h.a.a.j.o.account.AccessService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<NetworkTruthStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AccessService> configProvider;

  private final Provider<ScopeProvider> contextProvider;

  public SettingsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<AccessService> configProvider, Provider<ScopeProvider> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static SettingsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<AccessService> configProvider, Provider<ScopeProvider> contextProvider) {
    return new SettingsFactory(preferencesProvider, configProvider, contextProvider);
  }

  /**
   * Passes preferences, access service and scope provider to the constructor in that order,
   * building directly from ready instances.
   */
  public static NetworkTruthStore newInstance(SharedPreferences preferences, AccessService config,
      ScopeProvider context) {
    return new NetworkTruthStore(preferences, config, context);
  }

  @Override
  public NetworkTruthStore get() {
    // Every call yields a separate NetworkTruthStore that holds whatever instances the three
    // providers return at that moment.
    return newInstance(preferencesProvider.get(), configProvider.get(), contextProvider.get());
  }
}
