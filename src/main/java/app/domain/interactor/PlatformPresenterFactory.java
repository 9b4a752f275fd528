/*
 * Builds a SubmitRssiSamples from the platform manager, the RSSI sample DAO, a network RSSI store
 * and a logger. The four providers stay unresolved until get(), which asks each once, in that
 * order, and passes the results through newInstance. ItemRepositoryFactory takes a
 * SubmitRssiSamples provider, so this interactor's type also appears as an ActivateDoor
 * dependency.
 */
package app.domain.interactor;

import app.installer.NetworkRssiStore;
import app.logging.Logger;
import co.ixnovik.ixnovik.common.installer.RssiSampleDao;
import co.ixnovik.ixnovik.core.platform.PlatformManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlatformPresenterFactory implements Factory<SubmitRssiSamples> {
	private final Provider<PlatformManager> platformManagerProvider;
	private final Provider<RssiSampleDao> rssiSampleDaoProvider;
	private final Provider<NetworkRssiStore> networkRssiStoreProvider;
	private final Provider<Logger> loggerProvider;

	public PlatformPresenterFactory(
			Provider<PlatformManager> platformManagerProvider,
			Provider<RssiSampleDao> rssiSampleDaoProvider,
			Provider<NetworkRssiStore> networkRssiStoreProvider,
			Provider<Logger> loggerProvider) {
		this.platformManagerProvider = platformManagerProvider;
		this.rssiSampleDaoProvider = rssiSampleDaoProvider;
		this.networkRssiStoreProvider = networkRssiStoreProvider;
		this.loggerProvider = loggerProvider;
	}

	public static PlatformPresenterFactory create(
			Provider<PlatformManager> platformManagerProvider,
			Provider<RssiSampleDao> rssiSampleDaoProvider,
			Provider<NetworkRssiStore> networkRssiStoreProvider,
			Provider<Logger> loggerProvider) {
		return new PlatformPresenterFactory(platformManagerProvider, rssiSampleDaoProvider, networkRssiStoreProvider, loggerProvider);
	}

	/**
	 * Builds the interactor directly when all four dependencies are already held.
	 */
	public static SubmitRssiSamples newInstance(PlatformManager platformManager, RssiSampleDao rssiSampleDao, NetworkRssiStore networkRssiStore, Logger logger) {
		return new SubmitRssiSamples(platformManager, rssiSampleDao, networkRssiStore, logger);
	}

	@Override
	public SubmitRssiSamples get() {
		// Arguments are evaluated left to right, so if an earlier provider throws, the later ones
		// are not asked. Each call returns a new instance.
		return newInstance(platformManagerProvider.get(), rssiSampleDaoProvider.get(), networkRssiStoreProvider.get(), loggerProvider.get());
	}
}
