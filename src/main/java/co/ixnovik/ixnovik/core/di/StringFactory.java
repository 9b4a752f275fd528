/*
 * Supplies the base URL string that NetworkModule.provideBaseUrl derives from a ConfigStore, which
 * is fetched from its provider on each get().
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.common.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringFactory implements Factory<String> {
  private final NetworkModule module;
  private final Provider<ConfigStore> configStoreProvider;

  public StringFactory(NetworkModule module, Provider<ConfigStore> configStoreProvider) {
    this.module = module;
    this.configStoreProvider = configStoreProvider;
  }

  public static String provideBaseUrl(NetworkModule instance, ConfigStore configStore) {
    // The check covers null only: a null URL throws NullPointerException, and any non-null string
    // is returned as is.
    return Preconditions.checkNotNull(instance.provideBaseUrl(configStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StringFactory create(NetworkModule module, Provider<ConfigStore> configStoreProvider) {
    return new StringFactory(module, configStoreProvider);
  }

  @Override
  public String get() {
    // Each call re-fetches the ConfigStore and re-runs provideBaseUrl, so this object keeps no URL
    // of its own.
    return provideBaseUrl(module, configStoreProvider.get());
  }
}
