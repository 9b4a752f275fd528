/*
 * A Dagger factory that builds a SchedulePayloadStore around a ScheduleDao, a SchedulerProvider
 * and a Logger.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.keychain.SchedulerProvider;
import app.logging.Logger;

public final class ScheduleWorkerFactory implements Factory<SchedulePayloadStore> {
    /**
     * Supplies the ScheduleDao that the store receives first in its constructor.
     */
    private final Provider<ScheduleDao> scheduleDaoProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<Logger> loggerProvider;

    public ScheduleWorkerFactory(Provider<ScheduleDao> scheduleDaoProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider) {
        this.scheduleDaoProvider = scheduleDaoProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SchedulePayloadStore get() {
        // Each call builds a new store from freshly resolved dependencies; nothing is cached.
        return newInstance(scheduleDaoProvider.get(), schedulerProviderProvider.get(), loggerProvider.get());
    }

    /**
     * create only keeps the three providers; nothing is built until get().
     */
    public static ScheduleWorkerFactory create(Provider<ScheduleDao> scheduleDaoProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider) {
        return new ScheduleWorkerFactory(scheduleDaoProvider, schedulerProviderProvider, loggerProvider);
    }

    /**
     * The static route that get() uses; callers holding the three dependencies can build the store
     * without providers.
     */
    public static SchedulePayloadStore newInstance(ScheduleDao scheduleDao, SchedulerProvider schedulerProvider, Logger logger) {
        return new SchedulePayloadStore(scheduleDao, schedulerProvider, logger);
    }
}
