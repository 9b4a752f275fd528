/*
 * A Dagger factory that builds a ScheduleRepositoryImpl from the local SchedulePayloadStore, a
 * NetworkScheduleDataStore and a KeyRepository.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.key.KeyRepository;

public final class ScheduleBundleFactory implements Factory<ScheduleRepositoryImpl> {
    /**
     * Each field holds a provider rather than a value, so no dependency is created until get()
     * runs.
     */
    private final Provider<SchedulePayloadStore> schedulePayloadStoreProvider;

    private final Provider<NetworkScheduleDataStore> networkScheduleDataStoreProvider;

    private final Provider<KeyRepository> keyRepositoryProvider;

    public ScheduleBundleFactory(Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<NetworkScheduleDataStore> networkScheduleDataStoreProvider, Provider<KeyRepository> keyRepositoryProvider) {
        this.schedulePayloadStoreProvider = schedulePayloadStoreProvider;
        this.networkScheduleDataStoreProvider = networkScheduleDataStoreProvider;
        this.keyRepositoryProvider = keyRepositoryProvider;
    }

    @Override
    public ScheduleRepositoryImpl get() {
        // The providers are resolved in constructor order on each call, and a new repository is
        // returned every time.
        return newInstance(schedulePayloadStoreProvider.get(), networkScheduleDataStoreProvider.get(), keyRepositoryProvider.get());
    }

    /**
     * create only stores the three providers; the repository is built later, through get().
     */
    public static ScheduleBundleFactory create(Provider<SchedulePayloadStore> schedulePayloadStoreProvider, Provider<NetworkScheduleDataStore> networkScheduleDataStoreProvider, Provider<KeyRepository> keyRepositoryProvider) {
        return new ScheduleBundleFactory(schedulePayloadStoreProvider, networkScheduleDataStoreProvider, keyRepositoryProvider);
    }

    /**
     * The arguments go straight through, in this order, to the ScheduleRepositoryImpl constructor:
     * local store, network store, then key repository.
     */
    public static ScheduleRepositoryImpl newInstance(SchedulePayloadStore scheduleStore, NetworkScheduleDataStore networkScheduleDataStore, KeyRepository keyRepository) {
        return new ScheduleRepositoryImpl(scheduleStore, networkScheduleDataStore, keyRepository);
    }
}
