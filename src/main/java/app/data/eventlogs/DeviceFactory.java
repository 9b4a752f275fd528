package app.data.eventlogs;

import app.core.ScopeProvider;
import co.ixnovik.ixnovik.core.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EventLogRepository. Each get() builds a new repository from freshly resolved
 * providers.
 */
public final class DeviceFactory implements Factory<EventLogRepository> {
    private final Provider<Clock> hubProvider;
    private final Provider<EventLogDao> dependencyProvider;
    private final Provider<ScopeProvider> configProvider;

    public DeviceFactory(Provider<Clock> hubProvider, Provider<EventLogDao> dependencyProvider, Provider<ScopeProvider> configProvider) {
        this.hubProvider = hubProvider;
        this.dependencyProvider = dependencyProvider;
        this.configProvider = configProvider;
    }

    public static DeviceFactory create(Provider<Clock> hubProvider, Provider<EventLogDao> dependencyProvider, Provider<ScopeProvider> configProvider) {
        return new DeviceFactory(hubProvider, dependencyProvider, configProvider);
    }

    /**
     * Arguments go straight to the EventLogRepository constructor in order: Clock, EventLogDao,
     * ScopeProvider.
     */
    public static EventLogRepository newInstance(Clock clock, EventLogDao deviceLogLocalStore, ScopeProvider configRepository) {
        return new EventLogRepository(clock, deviceLogLocalStore, configRepository);
    }

    @Override
    public EventLogRepository get() {
        return newInstance(hubProvider.get(), dependencyProvider.get(), configProvider.get());
    }
}
