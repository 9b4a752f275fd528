/*
 * Creates a new BleDeviceFinder on each get() by resolving the scanner and scheduler providers at
 * that moment and passing the results to its constructor.
 */
package app.domain.interactor;

import app.bluetooth.session.BleScanner;
import app.keychain.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<BleDeviceFinder> {
	private final Provider<BleScanner> bleScannerProvider;
	private final Provider<SchedulerProvider> schedulerProviderProvider;

	public DataSourceFactory(
			Provider<BleScanner> bleScannerProvider,
			Provider<SchedulerProvider> schedulerProviderProvider) {
		this.bleScannerProvider = bleScannerProvider;
		this.schedulerProviderProvider = schedulerProviderProvider;
	}

	public static DataSourceFactory create(
			Provider<BleScanner> bleScannerProvider,
			Provider<SchedulerProvider> schedulerProviderProvider) {
		return new DataSourceFactory(bleScannerProvider, schedulerProviderProvider);
	}

	/**
	 * Lets a caller that already holds both dependencies build one directly, without providers.
	 */
	public static BleDeviceFinder newInstance(BleScanner bleScanner, SchedulerProvider schedulerProvider) {
		return new BleDeviceFinder(bleScanner, schedulerProvider);
	}

	@Override
	public BleDeviceFinder get() {
		// The providers are asked on every call, so each BleDeviceFinder gets whatever they return
		// at that time.
		return newInstance(bleScannerProvider.get(), schedulerProviderProvider.get());
	}
}
