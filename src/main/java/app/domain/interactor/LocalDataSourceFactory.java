/*
 * Builds a GetHardwareActivationStatus from an event log repository, the installer service and a
 * logger. The three providers are asked only when get() runs, in that order, and newInstance
 * offers the same construction without providers.
 */
package app.domain.interactor;

import app.data.eventlogs.EventLogRepository;
import app.installer.InstallerService;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDataSourceFactory implements Factory<GetHardwareActivationStatus> {
	private final Provider<EventLogRepository> eventLogRepositoryProvider;
	private final Provider<InstallerService> installerServiceProvider;
	private final Provider<Logger> loggerProvider;

	public LocalDataSourceFactory(
			Provider<EventLogRepository> eventLogRepositoryProvider,
			Provider<InstallerService> installerServiceProvider,
			Provider<Logger> loggerProvider) {
		this.eventLogRepositoryProvider = eventLogRepositoryProvider;
		this.installerServiceProvider = installerServiceProvider;
		this.loggerProvider = loggerProvider;
	}

	public static LocalDataSourceFactory create(
			Provider<EventLogRepository> eventLogRepositoryProvider,
			Provider<InstallerService> installerServiceProvider,
			Provider<Logger> loggerProvider) {
		return new LocalDataSourceFactory(eventLogRepositoryProvider, installerServiceProvider, loggerProvider);
	}

	/**
	 * Callers that hold the three objects can build the interactor directly.
	 */
	public static GetHardwareActivationStatus newInstance(EventLogRepository eventLogRepository, InstallerService installerService, Logger logger) {
		return new GetHardwareActivationStatus(eventLogRepository, installerService, logger);
	}

	@Override
	public GetHardwareActivationStatus get() {
		// Each call yields a new GetHardwareActivationStatus; the factory keeps no instance.
		return newInstance(eventLogRepositoryProvider.get(), installerServiceProvider.get(), loggerProvider.get());
	}
}
