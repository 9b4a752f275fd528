/*
 * A Dagger factory that builds the HardwareInstructionService, the type the two network store
 * factories wrap, from a RestApi and a ScopeProvider.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ScopeProvider;
import app.data.RestApi;

public final class ScheduleSourceFactory implements Factory<HardwareInstructionService> {
    private final Provider<RestApi> restApiProvider;

    private final Provider<ScopeProvider> scopeProviderProvider;

    public ScheduleSourceFactory(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        this.restApiProvider = restApiProvider;
        this.scopeProviderProvider = scopeProviderProvider;
    }

    @Override
    public HardwareInstructionService get() {
        // Both providers are resolved on each call, and a new service is returned. Each network
        // store factory pulls its service through its own provider, so whether they share one
        // depends on that provider.
        return newInstance(restApiProvider.get(), scopeProviderProvider.get());
    }

    public static ScheduleSourceFactory create(Provider<RestApi> restApiProvider, Provider<ScopeProvider> scopeProviderProvider) {
        return new ScheduleSourceFactory(restApiProvider, scopeProviderProvider);
    }

    /**
     * A static route that builds the service directly when both dependencies are already at hand;
     * get() delegates here.
     */
    public static HardwareInstructionService newInstance(RestApi restApi, ScopeProvider scopeProvider) {
        return new HardwareInstructionService(restApi, scopeProvider);
    }
}
