/*
 * Assembles a ShowNearby from prerequisite, diagnostic, Bluetooth scanning, device-event,
 * scheduling, logging and timeout dependencies. The factory stores only providers, so nothing is
 * resolved while the dependency graph is being wired. get() asks each provider once, in
 * constructor order, and hands the results to newInstance, which calls the constructor. Making the
 * factory with create or with the constructor has the same effect.
 */
package app.domain.interactor;

import app.bluetooth.session.BleScanner;
import app.bluetooth.session.Timeouts;
import app.deviceevent.DeviceEventRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import co.ixnovik.ixnovik.features.home.PrerequisiteManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a new ShowNearby per get(), from seven providers that stay unresolved until
 * then.
 */
public final class DiagnosticPresenterFactory implements Factory<ShowNearby> {
	private final Provider<PrerequisiteManager> prerequisiteManagerProvider;
	private final Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;
	private final Provider<BleScanner> bleScannerProvider;
	private final Provider<DeviceEventRepository> deviceEventRepositoryProvider;
	private final Provider<SchedulerProvider> schedulerProviderProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<Timeouts> timeoutsProvider;

	public DiagnosticPresenterFactory(
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
			Provider<BleScanner> bleScannerProvider,
			Provider<DeviceEventRepository> deviceEventRepositoryProvider,
			Provider<SchedulerProvider> schedulerProviderProvider,
			Provider<Logger> loggerProvider,
			Provider<Timeouts> timeoutsProvider) {
		// Fields are only assigned here; a null provider is not rejected and would fail only when
		// get() calls it.
		this.prerequisiteManagerProvider = prerequisiteManagerProvider;
		this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
		this.bleScannerProvider = bleScannerProvider;
		this.deviceEventRepositoryProvider = deviceEventRepositoryProvider;
		this.schedulerProviderProvider = schedulerProviderProvider;
		this.loggerProvider = loggerProvider;
		this.timeoutsProvider = timeoutsProvider;
	}

	public static DiagnosticPresenterFactory create(
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
			Provider<BleScanner> bleScannerProvider,
			Provider<DeviceEventRepository> deviceEventRepositoryProvider,
			Provider<SchedulerProvider> schedulerProviderProvider,
			Provider<Logger> loggerProvider,
			Provider<Timeouts> timeoutsProvider) {
		// Static entry point equivalent to the constructor.
		return new DiagnosticPresenterFactory(prerequisiteManagerProvider, diagnosticDispatcherProvider, bleScannerProvider, deviceEventRepositoryProvider, schedulerProviderProvider, loggerProvider, timeoutsProvider);
	}

	/**
	 * All seven parameter types differ. A reordering mistake against the ShowNearby
	 * constructor therefore fails to compile rather than silently swapping arguments.
	 */
	public static ShowNearby newInstance(PrerequisiteManager prerequisiteManager, DiagnosticDispatcher diagnosticDispatcher, BleScanner bleScanner, DeviceEventRepository deviceEventRepository, SchedulerProvider schedulerProvider, Logger logger, Timeouts timeouts) {
		return new ShowNearby(prerequisiteManager, diagnosticDispatcher, bleScanner, deviceEventRepository, schedulerProvider, logger, timeouts);
	}

	@Override
	public ShowNearby get() {
		// Arguments are evaluated left to right, so if the prerequisite manager provider throws,
		// none of the other six are asked and no ShowNearby is built. Two calls give two separate
		// ShowNearby objects, and whether they share dependencies depends only on what the
		// providers return.
		return newInstance(prerequisiteManagerProvider.get(), diagnosticDispatcherProvider.get(), bleScannerProvider.get(), deviceEventRepositoryProvider.get(), schedulerProviderProvider.get(), loggerProvider.get(), timeoutsProvider.get());
	}
}
