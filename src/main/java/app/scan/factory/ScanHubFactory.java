package app.scan.factory;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SupportService, built from RestApi and ScopeProvider. Every get() returns a
 * new service.
 */
public final class ScanHubFactory implements Factory<SupportService> {
    private final Provider<RestApi> clientProvider;
    private final Provider<ScopeProvider> configProvider;

    public ScanHubFactory(Provider<RestApi> clientProvider, Provider<ScopeProvider> configProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static ScanHubFactory create(Provider<RestApi> clientProvider, Provider<ScopeProvider> configProvider) {
        return new ScanHubFactory(clientProvider, configProvider);
    }

    /**
     * Static entry point that bypasses providers. Argument order follows the SupportService
     * constructor.
     */
    public static SupportService newInstance(RestApi client, ScopeProvider configRepository) {
        return new SupportService(client, configRepository);
    }

    @Override
    public SupportService get() {
        return newInstance(clientProvider.get(), configProvider.get());
    }
}
