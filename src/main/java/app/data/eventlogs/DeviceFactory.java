/*
 * Builds EventLogRepository instances for dependency injection. create wraps three providers, and
 * each get call resolves them and passes the values to newInstance, which calls the repository
 * constructor.
 */
package app.data.eventlogs;

import app.core.ScopeProvider;
import co.ixnovik.ixnovik.core.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceFactory implements Factory<EventLogRepository> {
    private final Provider<Clock> clockProvider;
    private final Provider<EventLogDao> eventLogDaoProvider;
    private final Provider<ScopeProvider> scopeProvider;

    public DeviceFactory(Provider<Clock> clockProvider, Provider<EventLogDao> eventLogDaoProvider, Provider<ScopeProvider> scopeProvider) {
        this.clockProvider = clockProvider;
        this.eventLogDaoProvider = eventLogDaoProvider;
        this.scopeProvider = scopeProvider;
    }

    public static DeviceFactory create(Provider<Clock> clockProvider, Provider<EventLogDao> eventLogDaoProvider, Provider<ScopeProvider> scopeProvider) {
        return new DeviceFactory(clockProvider, eventLogDaoProvider, scopeProvider);
    }

    /**
     * Static entry point that skips the providers, so a caller that already holds a Clock,
     * EventLogDao and ScopeProvider can build the repository directly.
     */
    public static EventLogRepository newInstance(Clock clock, EventLogDao deviceLogLocalStore, ScopeProvider scopeProvider) {
        return new EventLogRepository(clock, deviceLogLocalStore, scopeProvider);
    }

    @Override
    public EventLogRepository get() {
        // Each call builds a fresh repository, querying the providers again in the constructor's
        // argument order.
        return newInstance(clockProvider.get(), eventLogDaoProvider.get(), scopeProvider.get());
    }
}
