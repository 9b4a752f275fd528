/*
 * Builds an AddDoor from a logger and the installer service. get() resolves both providers at call
 * time, logger first, and constructs the AddDoor through newInstance.
 */
package app.domain.interactor;

import app.installer.InstallerService;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AddDoor> {
	private final Provider<Logger> loggerProvider;
	private final Provider<InstallerService> installerServiceProvider;

	public RepositoryFactory(
			Provider<Logger> loggerProvider,
			Provider<InstallerService> installerServiceProvider) {
		this.loggerProvider = loggerProvider;
		this.installerServiceProvider = installerServiceProvider;
	}

	public static RepositoryFactory create(
			Provider<Logger> loggerProvider,
			Provider<InstallerService> installerServiceProvider) {
		return new RepositoryFactory(loggerProvider, installerServiceProvider);
	}

	/**
	 * The order is logger, then installer service, which is the reverse of LocalDataSourceFactory;
	 * it must match the AddDoor constructor.
	 */
	public static AddDoor newInstance(Logger logger, InstallerService installerService) {
		return new AddDoor(logger, installerService);
	}

	@Override
	public AddDoor get() {
		// A new AddDoor per call.
		return newInstance(loggerProvider.get(), installerServiceProvider.get());
	}
}
