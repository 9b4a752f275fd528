package app.schedule.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.keychain.SchedulerProvider;
import app.logging.Logger;

/**
 * Dagger factory for InstructionLocalStore over a TimeInstructionDao, a SchedulerProvider and a
 * Logger.
 */
public final class TimeInstructionStoreFactory implements Factory<InstructionLocalStore> {
    private final Provider<TimeInstructionDao> timeInstructionDaoProvider;

    private final Provider<SchedulerProvider> configProvider;

    private final Provider<Logger> dateProvider;

    public TimeInstructionStoreFactory(Provider<TimeInstructionDao> timeInstructionDaoProvider, Provider<SchedulerProvider> configProvider, Provider<Logger> dateProvider) {
        this.timeInstructionDaoProvider = timeInstructionDaoProvider;
        this.configProvider = configProvider;
        this.dateProvider = dateProvider;
    }

    @Override
    public InstructionLocalStore get() {
        return newInstance(timeInstructionDaoProvider.get(), configProvider.get(), dateProvider.get());
    }

    public static TimeInstructionStoreFactory create(Provider<TimeInstructionDao> timeInstructionDaoProvider, Provider<SchedulerProvider> configProvider, Provider<Logger> dateProvider) {
        return new TimeInstructionStoreFactory(timeInstructionDaoProvider, configProvider, dateProvider);
    }

    public static InstructionLocalStore newInstance(TimeInstructionDao instructionDao, SchedulerProvider contextProvider, Logger dateProvider) {
        return new InstructionLocalStore(instructionDao, contextProvider, dateProvider);
    }
}
