/*
 * Creates an ActivateDoor from the event log repository, the event log pusher, the installer
 * service and a SubmitRssiSamples interactor. Providers stay unresolved until get(), which asks
 * each once, in that order, and passes the results through newInstance to the constructor.
 */
package app.domain.interactor;

import app.data.eventlogs.EventLogPusher;
import app.data.eventlogs.EventLogRepository;
import app.installer.InstallerService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemRepositoryFactory implements Factory<ActivateDoor> {
	private final Provider<EventLogRepository> eventLogRepositoryProvider;
	private final Provider<EventLogPusher> eventLogPusherProvider;
	private final Provider<InstallerService> installerServiceProvider;
	/**
	 * SubmitRssiSamples is an interactor of this package; here it is injected through a provider
	 * rather than built.
	 */
	private final Provider<SubmitRssiSamples> submitRssiSamplesProvider;

	public ItemRepositoryFactory(
			Provider<EventLogRepository> eventLogRepositoryProvider,
			Provider<EventLogPusher> eventLogPusherProvider,
			Provider<InstallerService> installerServiceProvider,
			Provider<SubmitRssiSamples> submitRssiSamplesProvider) {
		this.eventLogRepositoryProvider = eventLogRepositoryProvider;
		this.eventLogPusherProvider = eventLogPusherProvider;
		this.installerServiceProvider = installerServiceProvider;
		this.submitRssiSamplesProvider = submitRssiSamplesProvider;
	}

	public static ItemRepositoryFactory create(
			Provider<EventLogRepository> eventLogRepositoryProvider,
			Provider<EventLogPusher> eventLogPusherProvider,
			Provider<InstallerService> installerServiceProvider,
			Provider<SubmitRssiSamples> submitRssiSamplesProvider) {
		return new ItemRepositoryFactory(eventLogRepositoryProvider, eventLogPusherProvider, installerServiceProvider, submitRssiSamplesProvider);
	}

	/**
	 * Direct construction when all four dependencies are already in hand.
	 */
	public static ActivateDoor newInstance(EventLogRepository eventLogRepository, EventLogPusher eventLogPusher, InstallerService installerService, SubmitRssiSamples submitRssiSamples) {
		return new ActivateDoor(eventLogRepository, eventLogPusher, installerService, submitRssiSamples);
	}

	@Override
	public ActivateDoor get() {
		// A new ActivateDoor per call; a throwing provider stops creation before the ones after it
		// are asked.
		return newInstance(eventLogRepositoryProvider.get(), eventLogPusherProvider.get(), installerServiceProvider.get(), submitRssiSamplesProvider.get());
	}
}
