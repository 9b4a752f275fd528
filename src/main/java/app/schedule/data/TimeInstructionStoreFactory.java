/*
 * A Dagger factory that builds an InstructionLocalStore around a TimeInstructionDao, a
 * SchedulerProvider and a Logger, the same trio of parameter types the schedule payload store
 * factory uses, with its own DAO.
 */
package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.keychain.SchedulerProvider;
import app.logging.Logger;

public final class TimeInstructionStoreFactory implements Factory<InstructionLocalStore> {
    /**
     * Supplies the TimeInstructionDao that the store receives first in its constructor.
     */
    private final Provider<TimeInstructionDao> timeInstructionDaoProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<Logger> loggerProvider;

    public TimeInstructionStoreFactory(Provider<TimeInstructionDao> timeInstructionDaoProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider) {
        this.timeInstructionDaoProvider = timeInstructionDaoProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public InstructionLocalStore get() {
        // Each call resolves all three providers and returns a new store. Callers share an
        // instance only if the providers give back the same values.
        return newInstance(timeInstructionDaoProvider.get(), schedulerProviderProvider.get(), loggerProvider.get());
    }

    /**
     * create only stores the providers; the dependencies are resolved later, in get().
     */
    public static TimeInstructionStoreFactory create(Provider<TimeInstructionDao> timeInstructionDaoProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider) {
        return new TimeInstructionStoreFactory(timeInstructionDaoProvider, schedulerProviderProvider, loggerProvider);
    }

    /**
     * Passes the DAO, scheduler provider and logger, in that order, to the InstructionLocalStore
     * constructor; get() delegates here.
     */
    public static InstructionLocalStore newInstance(TimeInstructionDao instructionDao, SchedulerProvider schedulerProvider, Logger logger) {
        return new InstructionLocalStore(instructionDao, schedulerProvider, logger);
    }
}
