package app.data.eventlogs;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EventLogService. Each get() resolves both providers and constructs a new
 * service.
 */
public final class ReaderFactory implements Factory<EventLogService> {
    private final Provider<RestApi> clientProvider;
    private final Provider<ScopeProvider> configProvider;

    public ReaderFactory(Provider<RestApi> clientProvider, Provider<ScopeProvider> configProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static ReaderFactory create(Provider<RestApi> clientProvider, Provider<ScopeProvider> configProvider) {
        return new ReaderFactory(clientProvider, configProvider);
    }

    /**
     * Usable without Dagger. The order is RestApi then ScopeProvider, as the service constructor
     * expects.
     */
    public static EventLogService newInstance(RestApi client, ScopeProvider configRepository) {
        return new EventLogService(client, configRepository);
    }

    @Override
    public EventLogService get() {
        return newInstance(clientProvider.get(), configProvider.get());
    }
}
