/*
 * Builds a FeatureFlagProvider over a KeyValueStore. Each time get() is called, it resolves the
 * store from its Provider and constructs a new flag provider through newInstance, which can also
 * be called directly with a store.
 */
package app.data;

import co.ixnovik.ixnovik.common.KeyValueStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory<FeatureFlagProvider> {
    private final Provider<KeyValueStore> keyValueStore;

    public StoreFactory(Provider<KeyValueStore> keyValueStoreProvider) {
        keyValueStore = keyValueStoreProvider;
    }

    public static StoreFactory create(Provider<KeyValueStore> keyValueStoreProvider) {
        return new StoreFactory(keyValueStoreProvider);
    }

    public static FeatureFlagProvider newInstance(KeyValueStore keyValueStore) {
        return new FeatureFlagProvider(keyValueStore);
    }

    @Override
    public FeatureFlagProvider get() {
        return newInstance(keyValueStore.get());
    }
}
