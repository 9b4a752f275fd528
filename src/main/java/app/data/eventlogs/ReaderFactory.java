/*
 * Supplies EventLogService objects to the injector by taking a RestApi and a ScopeProvider from
 * their providers and passing them to the service constructor.
 */
package app.data.eventlogs;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderFactory implements Factory<EventLogService> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<ScopeProvider> scopeProvider;

    public ReaderFactory(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProvider) {
        this.restApiProvider = restApiProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReaderFactory create(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProvider) {
        return new ReaderFactory(restApiProvider, scopeProvider);
    }

    public static EventLogService newInstance(RestApi api, ScopeProvider scopeProvider) {
        return new EventLogService(api, scopeProvider);
    }

    @Override
    public EventLogService get() {
        // A new EventLogService is built on every call, because nothing is cached in this class.
        return newInstance(restApiProvider.get(), scopeProvider.get());
    }
}
