/*
 * Binds the RssiSampleRepository interface to its RssiSampleRepositoryImpl implementation for the
 * injector. It supplies the local RssiSampleDao and the NetworkRssiStore, resolved from their
 * providers on each get call.
 */
package app.installer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RssiModuleFactory implements Factory<RssiSampleRepository> {
    private final Provider<RssiSampleDao> rssiSampleDaoProvider;
    private final Provider<NetworkRssiStore> networkRssiStoreProvider;

    public RssiModuleFactory(Provider<RssiSampleDao> rssiSampleDaoProvider, Provider<NetworkRssiStore> networkRssiStoreProvider) {
        this.rssiSampleDaoProvider = rssiSampleDaoProvider;
        this.networkRssiStoreProvider = networkRssiStoreProvider;
    }

    public static RssiModuleFactory create(Provider<RssiSampleDao> rssiSampleDaoProvider, Provider<NetworkRssiStore> networkRssiStoreProvider) {
        return new RssiModuleFactory(rssiSampleDaoProvider, networkRssiStoreProvider);
    }

    /**
     * Declared to return the interface, so callers see only RssiSampleRepository; the first
     * argument is the local store and the second is the network store.
     */
    public static RssiSampleRepository newInstance(RssiSampleDao rssiSampleLocalStore, NetworkRssiStore rssiSampleNetworkStore) {
        return new RssiSampleRepositoryImpl(rssiSampleLocalStore, rssiSampleNetworkStore);
    }

    @Override
    public RssiSampleRepository get() {
        return newInstance(rssiSampleDaoProvider.get(), networkRssiStoreProvider.get());
    }
}
