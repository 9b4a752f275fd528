package app.data;

import co.ixnovik.ixnovik.common.KeyValueStore;
import j.a.d;
import l.a.a;

/**
 * Yields FeatureFlagProvider backed by KeyValueStore; a fresh one per get().
 */
public final class StoreFactory implements d<FeatureFlagProvider> {
    private final a<KeyValueStore> keyValueStore;

    public StoreFactory(a<KeyValueStore> keyValueStoreProvider) {
        keyValueStore = keyValueStoreProvider;
    }

    public static StoreFactory create(a<KeyValueStore> keyValueStoreProvider) {
        return new StoreFactory(keyValueStoreProvider);
    }

    /**
     * Direct path for callers that already hold a KeyValueStore.
     */
    public static FeatureFlagProvider newInstance(KeyValueStore keyValueStore) {
        return new FeatureFlagProvider(keyValueStore);
    }

    @Override
    public FeatureFlagProvider get() {
        return newInstance(keyValueStore.get());
    }
}
