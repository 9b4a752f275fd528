package app.keychain.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ScopeProvider;
import app.data.RestApi;

/**
 * Dagger factory for ScenarioService, built from a RestApi and a ScopeProvider.
 */
public final class KeychainUseCaseFactory implements Factory<ScenarioService> {
    private final Provider<RestApi> configProvider;

    private final Provider<ScopeProvider> contextProvider;

    public KeychainUseCaseFactory(Provider<RestApi> configProvider, Provider<ScopeProvider> contextProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ScenarioService get() {
        return newInstance(configProvider.get(), contextProvider.get());
    }

    public static KeychainUseCaseFactory create(Provider<RestApi> configProvider, Provider<ScopeProvider> contextProvider) {
        return new KeychainUseCaseFactory(configProvider, contextProvider);
    }

    public static ScenarioService newInstance(RestApi config, ScopeProvider context) {
        return new ScenarioService(config, context);
    }
}
