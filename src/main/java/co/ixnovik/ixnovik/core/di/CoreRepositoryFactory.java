/*
 * Supplies the EnvironmentResolver produced by calling AppModule.provideAppEnvironmentProvider
 * with a KeyValueStore. The store comes from an injected provider, and it is fetched again every
 * time get() is called.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.core.EnvironmentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreRepositoryFactory implements Factory<EnvironmentResolver> {
  private final AppModule module;
  /**
   * Queried on each get(), so the store handed to the module is whatever this provider returns at
   * that moment.
   */
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public CoreRepositoryFactory(AppModule module, Provider<KeyValueStore> keyValueStoreProvider) {
    this.module = module;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static EnvironmentResolver provideEnvironmentResolver(AppModule instance, KeyValueStore keyValueStore) {
    // A null resolver from the module throws NullPointerException with this fixed message; the
    // keyValueStore argument itself is not checked.
    return Preconditions.checkNotNull(instance.provideAppEnvironmentProvider(keyValueStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreRepositoryFactory create(AppModule module, Provider<KeyValueStore> keyValueStoreProvider) {
    return new CoreRepositoryFactory(module, keyValueStoreProvider);
  }

  @Override
  public EnvironmentResolver get() {
    return provideEnvironmentResolver(module, keyValueStoreProvider.get());
  }
}
