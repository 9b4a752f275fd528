package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Dagger factory that wraps a HardwareInstructionService, the same source type the schedule
 * store factory uses, in a new NetworkTimeInstructionDataStore.
 */
public final class InstructionStoreFactory implements Factory<NetworkTimeInstructionDataStore> {
    private final Provider<HardwareInstructionService> sourceProvider;

    public InstructionStoreFactory(Provider<HardwareInstructionService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public NetworkTimeInstructionDataStore get() {
        // Each call resolves the source and builds a new store; nothing is cached here.
        return newInstance(sourceProvider.get());
    }

    public static InstructionStoreFactory create(Provider<HardwareInstructionService> sourceProvider) {
        return new InstructionStoreFactory(sourceProvider);
    }

    public static NetworkTimeInstructionDataStore newInstance(HardwareInstructionService source) {
        return new NetworkTimeInstructionDataStore(source);
    }
}
