package app.installer;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for InstallerService. Every get() resolves RestApi and ScopeProvider anew and
 * constructs a new service.
 */
public final class RecorderFactory implements Factory<InstallerService> {
    private final Provider<RestApi> clientProvider;
    private final Provider<ScopeProvider> configProvider;

    public RecorderFactory(Provider<RestApi> clientProvider, Provider<ScopeProvider> configProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static RecorderFactory create(Provider<RestApi> clientProvider, Provider<ScopeProvider> configProvider) {
        return new RecorderFactory(clientProvider, configProvider);
    }

    /**
     * Static entry point that bypasses providers. RestApi comes first, then ScopeProvider, as the
     * InstallerService constructor takes them.
     */
    public static InstallerService newInstance(RestApi client, ScopeProvider configRepository) {
        return new InstallerService(client, configRepository);
    }

    @Override
    public InstallerService get() {
        return newInstance(clientProvider.get(), configProvider.get());
    }
}
