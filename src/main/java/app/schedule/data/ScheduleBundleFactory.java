package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.key.KeyRepository;

public final class ScheduleBundleFactory implements Factory<ScheduleRepositoryImpl> {
    private final Provider<SchedulePayloadStore> scheduleProvider;

    private final Provider<NetworkScheduleDataStore> instructionCacheProvider;

    private final Provider<KeyRepository> dateProvider;

    public ScheduleBundleFactory(Provider<SchedulePayloadStore> scheduleProvider, Provider<NetworkScheduleDataStore> instructionCacheProvider, Provider<KeyRepository> dateProvider) {
        this.scheduleProvider = scheduleProvider;
        this.instructionCacheProvider = instructionCacheProvider;
        this.dateProvider = dateProvider;
    }

    @Override
    public ScheduleRepositoryImpl get() {
        return newInstance(scheduleProvider.get(), instructionCacheProvider.get(), dateProvider.get());
    }

    public static ScheduleBundleFactory create(Provider<SchedulePayloadStore> scheduleProvider, Provider<NetworkScheduleDataStore> instructionCacheProvider, Provider<KeyRepository> dateProvider) {
        return new ScheduleBundleFactory(scheduleProvider, instructionCacheProvider, dateProvider);
    }

    public static ScheduleRepositoryImpl newInstance(SchedulePayloadStore scheduleStore, NetworkScheduleDataStore instructionStore, KeyRepository timeInstructionRepository) {
        return new ScheduleRepositoryImpl(scheduleStore, instructionStore, timeInstructionRepository);
    }
}
