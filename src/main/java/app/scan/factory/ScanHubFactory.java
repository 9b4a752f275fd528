/*
 * Provides SupportService instances to the injector from a RestApi and a ScopeProvider. get
 * resolves both providers and passes them through newInstance to the service constructor.
 */
package app.scan.factory;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanHubFactory implements Factory<SupportService> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<ScopeProvider> scopeProviderProvider;

    public ScanHubFactory(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        this.restApiProvider = restApiProvider;
        this.scopeProviderProvider = scopeProviderProvider;
    }

    public static ScanHubFactory create(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        return new ScanHubFactory(restApiProvider, scopeProviderProvider);
    }

    public static SupportService newInstance(RestApi restApi, ScopeProvider scopeProvider) {
        return new SupportService(restApi, scopeProvider);
    }

    @Override
    public SupportService get() {
        // Builds a fresh SupportService on each call, with no caching in this class.
        return newInstance(restApiProvider.get(), scopeProviderProvider.get());
    }
}
