package app.data;

import app.core.ScopeProvider;
import j.a.d;
import l.a.a;

/**
 * Yields HardwareService, the type HolderFactory wraps; each get() builds a new one from RestApi
 * and ScopeProvider.
 */
public final class ManagerFactory implements d<HardwareService> {
    private final a<RestApi> restApi;

    private final a<ScopeProvider> scopeProvider;

    public ManagerFactory(a<RestApi> restApiProvider, a<ScopeProvider> scopeProviderProvider) {
        restApi = restApiProvider;
        scopeProvider = scopeProviderProvider;
    }

    public static ManagerFactory create(a<RestApi> restApiProvider, a<ScopeProvider> scopeProviderProvider) {
        return new ManagerFactory(restApiProvider, scopeProviderProvider);
    }

    /**
     * Argument order matches the HardwareService constructor: RestApi first, then ScopeProvider.
     */
    public static HardwareService newInstance(RestApi restApi, ScopeProvider scopeProvider) {
        return new HardwareService(restApi, scopeProvider);
    }

    @Override
    public HardwareService get() {
        return newInstance(restApi.get(), scopeProvider.get());
    }
}
