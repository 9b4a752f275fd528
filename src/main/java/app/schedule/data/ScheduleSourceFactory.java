package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ScopeProvider;
import app.data.RestApi;

/**
 * Dagger factory for HardwareInstructionService, built over a RestApi and a ScopeProvider.
 */
public final class ScheduleSourceFactory implements Factory<HardwareInstructionService> {
    private final Provider<RestApi> configProvider;

    private final Provider<ScopeProvider> contextProvider;

    public ScheduleSourceFactory(Provider<RestApi> configProvider, Provider<ScopeProvider> contextProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public HardwareInstructionService get() {
        return newInstance(configProvider.get(), contextProvider.get());
    }

    public static ScheduleSourceFactory create(Provider<RestApi> configProvider, Provider<ScopeProvider> contextProvider) {
        return new ScheduleSourceFactory(configProvider, contextProvider);
    }

    /**
     * Lets the service be built directly when both dependencies are already in hand.
     */
    public static HardwareInstructionService newInstance(RestApi config, ScopeProvider context) {
        return new HardwareInstructionService(config, context);
    }
}
