/*
 * Creates HardwareService objects from a RestApi and a ScopeProvider. The factory stores both
 * Providers, resolves them in that order on each get(), and leaves the constructor call to
 * newInstance, which callers holding the two values can use directly.
 */
package app.data;

import app.core.ScopeProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<HardwareService> {
    private final Provider<RestApi> restApi;

    private final Provider<ScopeProvider> scopeProvider;

    public ManagerFactory(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        restApi = restApiProvider;
        scopeProvider = scopeProviderProvider;
    }

    public static ManagerFactory create(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        return new ManagerFactory(restApiProvider, scopeProviderProvider);
    }

    public static HardwareService newInstance(RestApi restApi, ScopeProvider scopeProvider) {
        return new HardwareService(restApi, scopeProvider);
    }

    @Override
    public HardwareService get() {
        // No instance is cached between calls.
        return newInstance(restApi.get(), scopeProvider.get());
    }
}
