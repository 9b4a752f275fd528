/*
 * Creates InstallerService objects for the injector from a RestApi and a ScopeProvider. create
 * captures the two providers, and get resolves them and calls newInstance, which invokes the
 * service constructor.
 */
package app.installer;

import app.core.ScopeProvider;
import app.data.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecorderFactory implements Factory<InstallerService> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<ScopeProvider> scopeProviderProvider;

    public RecorderFactory(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        this.restApiProvider = restApiProvider;
        this.scopeProviderProvider = scopeProviderProvider;
    }

    public static RecorderFactory create(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        return new RecorderFactory(restApiProvider, scopeProviderProvider);
    }

    public static InstallerService newInstance(RestApi restApi, ScopeProvider scopeProvider) {
        return new InstallerService(restApi, scopeProvider);
    }

    @Override
    public InstallerService get() {
        // Every call resolves both providers and returns a fresh service.
        return newInstance(restApiProvider.get(), scopeProviderProvider.get());
    }
}
