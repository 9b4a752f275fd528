/*
 * Assembles EventLogPusher instances for the injector from five providers: the event log
 * repository and service, a Logger, SharedPreferences and a ScopeProvider. create stores the
 * providers, and get resolves all five and passes them through newInstance to the pusher's
 * constructor.
 */
package app.data.eventlogs;

import android.content.SharedPreferences;

import app.core.ScopeProvider;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<EventLogPusher> {
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider<EventLogRepository> eventLogRepositoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<EventLogService> eventLogServiceProvider;

    /**
     * Takes the providers in the order of EventLogPusher's constructor, not the order in which the
     * fields are declared. create, newInstance and get keep that same order, so reordering
     * parameters here means changing all of them together.
     */
    public SessionFactory(Provider<EventLogRepository> eventLogRepositoryProvider, Provider<EventLogService> eventLogServiceProvider,
                          Provider<Logger> loggerProvider, Provider<SharedPreferences> preferencesProvider, Provider<ScopeProvider> scopeProvider) {
        this.eventLogRepositoryProvider = eventLogRepositoryProvider;
        this.eventLogServiceProvider = eventLogServiceProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.scopeProvider = scopeProvider;
    }

    public static SessionFactory create(Provider<EventLogRepository> eventLogRepositoryProvider,
                                        Provider<EventLogService> eventLogServiceProvider,
                                        Provider<Logger> loggerProvider,
                                        Provider<SharedPreferences> preferencesProvider,
                                        Provider<ScopeProvider> scopeProvider) {
        return new SessionFactory(eventLogRepositoryProvider, eventLogServiceProvider,
                loggerProvider, preferencesProvider, scopeProvider);
    }

    public static EventLogPusher newInstance(EventLogRepository eventLogRepository, EventLogService eventLogApi, Logger logger, SharedPreferences preferences, ScopeProvider scopeProvider) {
        return new EventLogPusher(eventLogRepository, eventLogApi, logger, preferences, scopeProvider);
    }

    @Override
    public EventLogPusher get() {
        // Resolves each provider once per call and builds a new pusher; a provider that throws
        // stops construction before any pusher exists.
        return newInstance(eventLogRepositoryProvider.get(), eventLogServiceProvider.get(),
                loggerProvider.get(), preferencesProvider.get(), scopeProvider.get());
    }
}
