/*
 * Builds a FindHardwareByBleName around the installer service, resolving its single provider again
 * on each get().
 */
package app.domain.interactor;

import app.installer.InstallerService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<FindHardwareByBleName> {
	private final Provider<InstallerService> installerServiceProvider;

	public StorageFactory(Provider<InstallerService> installerServiceProvider) {
		this.installerServiceProvider = installerServiceProvider;
	}

	public static StorageFactory create(Provider<InstallerService> installerServiceProvider) {
		return new StorageFactory(installerServiceProvider);
	}

	public static FindHardwareByBleName newInstance(InstallerService installerService) {
		// Direct construction when the installer service is already available.
		return new FindHardwareByBleName(installerService);
	}

	@Override
	public FindHardwareByBleName get() {
		// A new instance per call.
		return newInstance(installerServiceProvider.get());
	}
}
