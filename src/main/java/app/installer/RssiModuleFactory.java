package app.installer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RssiSampleRepository, joining an RssiSampleDao and a NetworkRssiStore. Each
 * get() returns a new repository.
 */
public final class RssiModuleFactory implements Factory<RssiSampleRepository> {
    private final Provider<RssiSampleDao> recorderProvider;
    private final Provider<NetworkRssiStore> analyzerProvider;

    public RssiModuleFactory(Provider<RssiSampleDao> recorderProvider, Provider<NetworkRssiStore> analyzerProvider) {
        this.recorderProvider = recorderProvider;
        this.analyzerProvider = analyzerProvider;
    }

    public static RssiModuleFactory create(Provider<RssiSampleDao> recorderProvider, Provider<NetworkRssiStore> analyzerProvider) {
        return new RssiModuleFactory(recorderProvider, analyzerProvider);
    }

    /**
     * The DAO is the first argument and the network store the second, matching the
     * RssiSampleRepository constructor.
     */
    public static RssiSampleRepository newInstance(RssiSampleDao rssiSampleLocalStore, NetworkRssiStore rssiSampleNetworkStore) {
        return new RssiSampleRepositoryImpl(rssiSampleLocalStore, rssiSampleNetworkStore);
    }

    @Override
    public RssiSampleRepository get() {
        return newInstance(recorderProvider.get(), analyzerProvider.get());
    }
}
