package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.key.KeyRepository;
import app.logging.Logger;

public final class ScheduleManagerFactory implements Factory<ScheduleSynchronizer> {
    private final Provider<KeyRepository> dateProvider;

    private final Provider<SchedulePayloadStore> scheduleProvider;

    private final Provider<NetworkScheduleDataStore> instructionCacheProvider;

    private final Provider<Logger> configProvider;

    private final Provider<InstructionLocalStore> timeInstructionProvider;

    private final Provider<NetworkTimeInstructionDataStore> instructionStoreProvider;

    public ScheduleManagerFactory(Provider<KeyRepository> dateProvider, Provider<SchedulePayloadStore> scheduleProvider, Provider<NetworkScheduleDataStore> instructionCacheProvider, Provider<Logger> configProvider, Provider<InstructionLocalStore> timeInstructionProvider, Provider<NetworkTimeInstructionDataStore> instructionStoreProvider) {
        this.dateProvider = dateProvider;
        this.scheduleProvider = scheduleProvider;
        this.instructionCacheProvider = instructionCacheProvider;
        this.configProvider = configProvider;
        this.timeInstructionProvider = timeInstructionProvider;
        this.instructionStoreProvider = instructionStoreProvider;
    }

    @Override
    public ScheduleSynchronizer get() {
        return newInstance(dateProvider.get(), scheduleProvider.get(), instructionCacheProvider.get(), configProvider.get(), timeInstructionProvider.get(), instructionStoreProvider.get());
    }

    public static ScheduleManagerFactory create(Provider<KeyRepository> dateProvider, Provider<SchedulePayloadStore> scheduleProvider, Provider<NetworkScheduleDataStore> instructionCacheProvider, Provider<Logger> configProvider, Provider<InstructionLocalStore> timeInstructionProvider, Provider<NetworkTimeInstructionDataStore> instructionStoreProvider) {
        return new ScheduleManagerFactory(dateProvider, scheduleProvider, instructionCacheProvider, configProvider, timeInstructionProvider, instructionStoreProvider);
    }

    public static ScheduleSynchronizer newInstance(KeyRepository timeInstructionRepository, SchedulePayloadStore scheduleStore, NetworkScheduleDataStore instructionCache, Logger dateProvider, InstructionLocalStore timeInstructionStore, NetworkTimeInstructionDataStore instructionStore) {
        return new ScheduleSynchronizer(timeInstructionRepository, scheduleStore, instructionCache, dateProvider, timeInstructionStore, instructionStore);
    }
}
