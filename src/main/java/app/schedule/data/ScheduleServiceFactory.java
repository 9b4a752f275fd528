package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.key.KeyRepository;

/**
 * Dagger factory for InstructionRepositoryImpl over a local instruction store, a network
 * time-instruction store and a KeyRepository.
 */
public final class ScheduleServiceFactory implements Factory<InstructionRepositoryImpl> {
    private final Provider<InstructionLocalStore> instructionStoreProvider;

    private final Provider<NetworkTimeInstructionDataStore> scheduleDaoProvider;

    private final Provider<KeyRepository> timeInstructionProvider;

    public ScheduleServiceFactory(Provider<InstructionLocalStore> instructionStoreProvider, Provider<NetworkTimeInstructionDataStore> scheduleDaoProvider, Provider<KeyRepository> timeInstructionProvider) {
        this.instructionStoreProvider = instructionStoreProvider;
        this.scheduleDaoProvider = scheduleDaoProvider;
        this.timeInstructionProvider = timeInstructionProvider;
    }

    @Override
    public InstructionRepositoryImpl get() {
        // Each slot is decided by type, not by field name. scheduleDaoProvider supplies the
        // NetworkTimeInstructionDataStore and timeInstructionProvider supplies the KeyRepository.
        // A new repository is built on every call.
        return newInstance(instructionStoreProvider.get(), scheduleDaoProvider.get(), timeInstructionProvider.get());
    }

    public static ScheduleServiceFactory create(Provider<InstructionLocalStore> instructionStoreProvider, Provider<NetworkTimeInstructionDataStore> scheduleDaoProvider, Provider<KeyRepository> timeInstructionProvider) {
        return new ScheduleServiceFactory(instructionStoreProvider, scheduleDaoProvider, timeInstructionProvider);
    }

    public static InstructionRepositoryImpl newInstance(InstructionLocalStore instructionLocalDataStore, NetworkTimeInstructionDataStore instructionStore, KeyRepository timeInstructionRepository) {
        return new InstructionRepositoryImpl(instructionLocalDataStore, instructionStore, timeInstructionRepository);
    }
}
