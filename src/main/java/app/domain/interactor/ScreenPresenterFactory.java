/*
 * Builds a SampleRssi from a BLE scanner, schedulers, the prerequisite manager, the RSSI sample
 * DAO, the user repository, a logger and a scope provider. get() asks the seven providers once
 * each, in constructor order, and hands the results to newInstance; nothing is resolved while the
 * factory is created. The ScopeProvider imported here is co.ixnovik.ixnovik.core.ScopeProvider,
 * not the app.core type that HomeViewModelFactory uses.
 */
package app.domain.interactor;

import app.bluetooth.session.BleScanner;
import app.user.UserRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import co.ixnovik.ixnovik.common.installer.RssiSampleDao;
import co.ixnovik.ixnovik.core.ScopeProvider;
import co.ixnovik.ixnovik.features.home.PrerequisiteManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<SampleRssi> {
	private final Provider<BleScanner> bleScannerProvider;
	private final Provider<SchedulerProvider> schedulerProviderProvider;
	private final Provider<PrerequisiteManager> prerequisiteManagerProvider;
	private final Provider<RssiSampleDao> rssiSampleDaoProvider;
	private final Provider<UserRepository> userRepositoryProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<ScopeProvider> scopeProviderProvider;

	public ScreenPresenterFactory(
			Provider<BleScanner> bleScannerProvider,
			Provider<SchedulerProvider> schedulerProviderProvider,
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<RssiSampleDao> rssiSampleDaoProvider,
			Provider<UserRepository> userRepositoryProvider,
			Provider<Logger> loggerProvider,
			Provider<ScopeProvider> scopeProviderProvider) {
		// Only stores the providers; none is called or checked here, so a missing dependency shows
		// up at the first get().
		this.bleScannerProvider = bleScannerProvider;
		this.schedulerProviderProvider = schedulerProviderProvider;
		this.prerequisiteManagerProvider = prerequisiteManagerProvider;
		this.rssiSampleDaoProvider = rssiSampleDaoProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.loggerProvider = loggerProvider;
		this.scopeProviderProvider = scopeProviderProvider;
	}

	public static ScreenPresenterFactory create(
			Provider<BleScanner> bleScannerProvider,
			Provider<SchedulerProvider> schedulerProviderProvider,
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<RssiSampleDao> rssiSampleDaoProvider,
			Provider<UserRepository> userRepositoryProvider,
			Provider<Logger> loggerProvider,
			Provider<ScopeProvider> scopeProviderProvider) {
		// Equivalent to the constructor.
		return new ScreenPresenterFactory(bleScannerProvider, schedulerProviderProvider, prerequisiteManagerProvider, rssiSampleDaoProvider, userRepositoryProvider, loggerProvider, scopeProviderProvider);
	}

	public static SampleRssi newInstance(BleScanner bleScanner, SchedulerProvider schedulerProvider, PrerequisiteManager prerequisiteManager, RssiSampleDao rssiSampleDao, UserRepository userRepository, Logger logger, ScopeProvider scopeProvider) {
		// Lets callers that already hold the seven dependencies build a SampleRssi without
		// providers.
		return new SampleRssi(bleScanner, schedulerProvider, prerequisiteManager, rssiSampleDao, userRepository, logger, scopeProvider);
	}

	@Override
	public SampleRssi get() {
		// Arguments are evaluated left to right, so if the scanner provider throws, the other six
		// are never asked. Each call gives a new SampleRssi.
		return newInstance(bleScannerProvider.get(), schedulerProviderProvider.get(), prerequisiteManagerProvider.get(), rssiSampleDaoProvider.get(), userRepositoryProvider.get(), loggerProvider.get(), scopeProviderProvider.get());
	}
}
