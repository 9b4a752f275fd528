package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.keychain.SchedulerProvider;
import app.logging.Logger;

/**
 * Dagger factory for SchedulePayloadStore over a ScheduleDao, a SchedulerProvider and a Logger.
 */
public final class ScheduleWorkerFactory implements Factory<SchedulePayloadStore> {
    private final Provider<ScheduleDao> scheduleDaoProvider;

    private final Provider<SchedulerProvider> configProvider;

    private final Provider<Logger> dateProvider;

    public ScheduleWorkerFactory(Provider<ScheduleDao> scheduleDaoProvider, Provider<SchedulerProvider> configProvider, Provider<Logger> dateProvider) {
        this.scheduleDaoProvider = scheduleDaoProvider;
        this.configProvider = configProvider;
        this.dateProvider = dateProvider;
    }

    @Override
    public SchedulePayloadStore get() {
        return newInstance(scheduleDaoProvider.get(), configProvider.get(), dateProvider.get());
    }

    public static ScheduleWorkerFactory create(Provider<ScheduleDao> scheduleDaoProvider, Provider<SchedulerProvider> configProvider, Provider<Logger> dateProvider) {
        return new ScheduleWorkerFactory(scheduleDaoProvider, configProvider, dateProvider);
    }

    public static SchedulePayloadStore newInstance(ScheduleDao scheduleDao, SchedulerProvider configProvider, Logger dateProvider) {
        return new SchedulePayloadStore(scheduleDao, configProvider, dateProvider);
    }
}
