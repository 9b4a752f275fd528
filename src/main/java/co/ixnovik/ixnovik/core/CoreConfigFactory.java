/*
 * Builds CoreConfig objects from an Environment and a KeyValueStore. get() asks each stored
 * Provider for its value at call time and hands both to newInstance, which runs the CoreConfig
 * constructor, so every get() yields a new CoreConfig.
 */
package co.ixnovik.ixnovik.core;

import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.data.entity.Environment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreConfigFactory implements Factory<CoreConfig> {
  private final Provider<Environment> environmentProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  public CoreConfigFactory(Provider<Environment> environmentProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    this.environmentProvider = environmentProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static CoreConfigFactory create(Provider<Environment> environmentProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new CoreConfigFactory(environmentProvider, keyValueStoreProvider);
  }

  /**
   * Lets callers that already hold both values build a CoreConfig without going through the
   * providers.
   */
  public static CoreConfig newInstance(Environment environment, KeyValueStore keyValueStore) {
    return new CoreConfig(environment, keyValueStore);
  }

  @Override
  public CoreConfig get() {
    return newInstance(environmentProvider.get(), keyValueStoreProvider.get());
  }
}
