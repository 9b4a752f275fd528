/*
 * A Dagger factory that builds an InstructionRepositoryImpl from the local InstructionLocalStore,
 * the NetworkTimeInstructionDataStore and a KeyRepository.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.key.KeyRepository;

public final class ScheduleServiceFactory implements Factory<InstructionRepositoryImpl> {
    /**
     * Supplies the local instruction store; newInstance receives it as instructionLocalDataStore.
     */
    private final Provider<InstructionLocalStore> instructionLocalStoreProvider;

    /**
     * Supplies the network time-instruction store, which InstructionStoreFactory builds around a
     * HardwareInstructionService.
     */
    private final Provider<NetworkTimeInstructionDataStore> networkTimeInstructionDataStoreProvider;

    private final Provider<KeyRepository> keyRepositoryProvider;

    public ScheduleServiceFactory(Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<NetworkTimeInstructionDataStore> networkTimeInstructionDataStoreProvider, Provider<KeyRepository> keyRepositoryProvider) {
        this.instructionLocalStoreProvider = instructionLocalStoreProvider;
        this.networkTimeInstructionDataStoreProvider = networkTimeInstructionDataStoreProvider;
        this.keyRepositoryProvider = keyRepositoryProvider;
    }

    /**
     * All three providers are resolved, in the order the repository constructor takes them.
     */
    @Override
    public InstructionRepositoryImpl get() {
        // A new repository is built on every call.
        return newInstance(instructionLocalStoreProvider.get(), networkTimeInstructionDataStoreProvider.get(), keyRepositoryProvider.get());
    }

    /**
     * Only stores the providers; no dependency is resolved until get() runs.
     */
    public static ScheduleServiceFactory create(Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<NetworkTimeInstructionDataStore> networkTimeInstructionDataStoreProvider, Provider<KeyRepository> keyRepositoryProvider) {
        return new ScheduleServiceFactory(instructionLocalStoreProvider, networkTimeInstructionDataStoreProvider, keyRepositoryProvider);
    }

    /**
     * Passes the three dependencies unchanged, local store first and key repository last, to the
     * InstructionRepositoryImpl constructor.
     */
    public static InstructionRepositoryImpl newInstance(InstructionLocalStore instructionLocalDataStore, NetworkTimeInstructionDataStore networkTimeInstructionDataStore, KeyRepository keyRepository) {
        return new InstructionRepositoryImpl(instructionLocalDataStore, networkTimeInstructionDataStore, keyRepository);
    }
}
