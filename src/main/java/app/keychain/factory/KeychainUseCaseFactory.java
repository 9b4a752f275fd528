/*
 * Builds a ScenarioService either through get() on a factory instance that holds providers, or
 * directly through the static newInstance.
 */
package app.keychain.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ScopeProvider;
import app.data.RestApi;

/**
 * Dagger factory for ScenarioService, built from a RestApi and a ScopeProvider.
 */
public final class KeychainUseCaseFactory implements Factory<ScenarioService> {
    private final Provider<RestApi> restApiProvider;

    private final Provider<ScopeProvider> scopeProviderProvider;

    public KeychainUseCaseFactory(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        this.restApiProvider = restApiProvider;
        this.scopeProviderProvider = scopeProviderProvider;
    }

    @Override
    public ScenarioService get() {
        // Each call resolves both providers anew and returns a fresh ScenarioService, so instances
        // are shared only as far as the providers share their values.
        return newInstance(restApiProvider.get(), scopeProviderProvider.get());
    }

    /**
     * create only stores the providers; nothing is resolved until get() runs.
     */
    public static KeychainUseCaseFactory create(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        return new KeychainUseCaseFactory(restApiProvider, scopeProviderProvider);
    }

    public static ScenarioService newInstance(RestApi restApi, ScopeProvider scopeProvider) {
        return new ScenarioService(restApi, scopeProvider);
    }
}
