package app.installer;

import app.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkRssiStore. Each get() resolves an InstallerService and a
 * UserRepository and builds a new store.
 */
public final class AnalyzerFactory implements Factory<NetworkRssiStore> {
    private final Provider<InstallerService> recorderProvider;
    private final Provider<UserRepository> converterProvider;

    public AnalyzerFactory(Provider<InstallerService> recorderProvider, Provider<UserRepository> converterProvider) {
        this.recorderProvider = recorderProvider;
        this.converterProvider = converterProvider;
    }

    public static AnalyzerFactory create(Provider<InstallerService> recorderProvider, Provider<UserRepository> converterProvider) {
        return new AnalyzerFactory(recorderProvider, converterProvider);
    }

    /**
     * InstallerService is passed first and UserRepository second, matching the NetworkRssiStore
     * constructor.
     */
    public static NetworkRssiStore newInstance(InstallerService recorderApi, UserRepository rssiSampleConverter) {
        return new NetworkRssiStore(recorderApi, rssiSampleConverter);
    }

    @Override
    public NetworkRssiStore get() {
        return newInstance(recorderProvider.get(), converterProvider.get());
    }
}
