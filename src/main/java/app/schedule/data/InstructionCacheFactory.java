/*
 * A Dagger factory that wraps a HardwareInstructionService in a new NetworkScheduleDataStore on
 * each get() call.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstructionCacheFactory implements Factory<NetworkScheduleDataStore> {
    private final Provider<HardwareInstructionService> sourceProvider;

    public InstructionCacheFactory(Provider<HardwareInstructionService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public NetworkScheduleDataStore get() {
        // The source provider is asked again on every call, so stores share one service only if
        // that provider returns the same instance.
        return newInstance(sourceProvider.get());
    }

    public static InstructionCacheFactory create(Provider<HardwareInstructionService> sourceProvider) {
        return new InstructionCacheFactory(sourceProvider);
    }

    public static NetworkScheduleDataStore newInstance(HardwareInstructionService source) {
        return new NetworkScheduleDataStore(source);
    }
}
