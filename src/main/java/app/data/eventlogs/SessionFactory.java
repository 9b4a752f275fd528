package app.data.eventlogs;

import android.content.SharedPreferences;

import app.core.ScopeProvider;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EventLogPusher. Each get() resolves all five providers, so every call yields
 * a new pusher.
 */
public final class SessionFactory implements Factory<EventLogPusher> {
    private final Provider<ScopeProvider> configProvider;
    private final Provider<EventLogRepository> deviceProvider;
    private final Provider<Logger> cryptoProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<EventLogService> readerProvider;

    /**
     * The constructor takes providers in a different order from the field declarations. create()
     * must keep this constructor order.
     */
    public SessionFactory(Provider<EventLogRepository> deviceProvider, Provider<EventLogService> readerProvider,
                          Provider<Logger> cryptoProvider, Provider<SharedPreferences> preferencesProvider, Provider<ScopeProvider> configProvider) {
        this.deviceProvider = deviceProvider;
        this.readerProvider = readerProvider;
        this.cryptoProvider = cryptoProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(Provider<EventLogRepository> deviceProvider,
                                        Provider<EventLogService> readerProvider,
                                        Provider<Logger> cryptoProvider,
                                        Provider<SharedPreferences> preferencesProvider,
                                        Provider<ScopeProvider> configProvider) {
        return new SessionFactory(deviceProvider, readerProvider,
                cryptoProvider, preferencesProvider, configProvider);
    }

    /**
     * Argument order mirrors the EventLogPusher constructor: repository, service, Logger,
     * preferences, ScopeProvider.
     */
    public static EventLogPusher newInstance(EventLogRepository eventLogRepository, EventLogService eventLogApi, Logger crypto, SharedPreferences preferences, ScopeProvider scopeProvider) {
        return new EventLogPusher(eventLogRepository, eventLogApi, crypto, preferences, scopeProvider);
    }

    @Override
    public EventLogPusher get() {
        // Provider order here must match newInstance, not the constructor.
        return newInstance(deviceProvider.get(), readerProvider.get(),
                cryptoProvider.get(), preferencesProvider.get(), configProvider.get());
    }
}
