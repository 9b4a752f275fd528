/*
 * A Dagger factory that assembles a ScheduleSynchronizer from six dependencies: the key
 * repository, the local schedule store, the network schedule store, a logger, the local
 * instruction store and the network time-instruction store. get() resolves every provider and
 * forwards the results to newInstance, which calls the constructor with the same argument order.
 * create only wraps the providers.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.key.KeyRepository;
import app.logging.Logger;

public final class ScheduleManagerFactory implements Factory<ScheduleSynchronizer> {
    /**
     * Each field holds a provider, not the value itself, so none of the six dependencies is
     * created before get() is called.
     */
    private final Provider<KeyRepository> keyRepositoryProvider;

    private final Provider<SchedulePayloadStore> schedulePayloadStoreProvider;

    private final Provider<NetworkScheduleDataStore> networkScheduleDataStoreProvider;

    /**
     * The logger provider sits between the schedule providers and the instruction providers,
     * matching its place in the constructor.
     */
    private final Provider<Logger> loggerProvider;

    private final Provider<InstructionLocalStore> instructionLocalStoreProvider;

    private final Provider<NetworkTimeInstructionDataStore> networkTimeInstructionDataStoreProvider;

    public ScheduleManagerFactory(Provider<KeyRepository> keyRepositoryProvider, Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<NetworkScheduleDataStore> networkScheduleDataStoreProvider, Provider<Logger> loggerProvider, Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<NetworkTimeInstructionDataStore> networkTimeInstructionDataStoreProvider) {
        this.keyRepositoryProvider = keyRepositoryProvider;
        this.schedulePayloadStoreProvider = schedulePayloadStoreProvider;
        this.networkScheduleDataStoreProvider = networkScheduleDataStoreProvider;
        this.loggerProvider = loggerProvider;
        this.instructionLocalStoreProvider = instructionLocalStoreProvider;
        this.networkTimeInstructionDataStoreProvider = networkTimeInstructionDataStoreProvider;
    }

    @Override
    public ScheduleSynchronizer get() {
        // All six providers are asked on every call, and a new synchronizer is built each time.
        // Instances are shared only if those providers return the same values.
        return newInstance(keyRepositoryProvider.get(), schedulePayloadStoreProvider.get(), networkScheduleDataStoreProvider.get(), loggerProvider.get(), instructionLocalStoreProvider.get(), networkTimeInstructionDataStoreProvider.get());
    }

    /**
     * Stores the six providers in the order given. Passing two providers of the same type in
     * swapped places would compile, so the order here must follow the parameter list.
     */
    public static ScheduleManagerFactory create(Provider<KeyRepository> keyRepositoryProvider, Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<NetworkScheduleDataStore> networkScheduleDataStoreProvider, Provider<Logger> loggerProvider, Provider<InstructionLocalStore> instructionLocalStoreProvider, Provider<NetworkTimeInstructionDataStore> networkTimeInstructionDataStoreProvider) {
        return new ScheduleManagerFactory(keyRepositoryProvider, schedulePayloadStoreProvider, networkScheduleDataStoreProvider, loggerProvider, instructionLocalStoreProvider, networkTimeInstructionDataStoreProvider);
    }

    /**
     * The ScheduleSynchronizer constructor receives this exact order: the key repository first,
     * both schedule stores before the logger, and both instruction stores after it.
     */
    public static ScheduleSynchronizer newInstance(KeyRepository keyRepository, SchedulePayloadStore schedulePayloadStore, NetworkScheduleDataStore networkScheduleDataStore, Logger logger, InstructionLocalStore instructionLocalStore, NetworkTimeInstructionDataStore networkTimeInstructionDataStore) {
        return new ScheduleSynchronizer(keyRepository, schedulePayloadStore, networkScheduleDataStore, logger, instructionLocalStore, networkTimeInstructionDataStore);
    }
}
