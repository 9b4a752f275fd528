/*
 * Builds an UnlockDoor from the prerequisite manager, the device event repository, the BLE session
 * factory, the Bluetooth controller and a hardware payload provider. Providers stay unresolved
 * until get(), which asks each once, in that order, and passes the results to the constructor
 * through newInstance. Several of these types also feed HomeViewModelFactory, but each factory
 * resolves its own providers independently.
 */
package app.domain.interactor;

import app.bluetooth.session.BleSessionFactory;
import app.data.HardwarePayloadProvider;
import app.deviceevent.DeviceEventRepository;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.features.home.PrerequisiteManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<UnlockDoor> {
	private final Provider<PrerequisiteManager> prerequisiteManagerProvider;
	private final Provider<DeviceEventRepository> deviceEventRepositoryProvider;
	private final Provider<BleSessionFactory> bleSessionFactoryProvider;
	private final Provider<BluetoothController> bluetoothControllerProvider;
	private final Provider<HardwarePayloadProvider> hardwarePayloadProviderProvider;

	public SettingsPresenterFactory(
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<DeviceEventRepository> deviceEventRepositoryProvider,
			Provider<BleSessionFactory> bleSessionFactoryProvider,
			Provider<BluetoothController> bluetoothControllerProvider,
			Provider<HardwarePayloadProvider> hardwarePayloadProviderProvider) {
		// Assignment only; a null provider would go unnoticed until get().
		this.prerequisiteManagerProvider = prerequisiteManagerProvider;
		this.deviceEventRepositoryProvider = deviceEventRepositoryProvider;
		this.bleSessionFactoryProvider = bleSessionFactoryProvider;
		this.bluetoothControllerProvider = bluetoothControllerProvider;
		this.hardwarePayloadProviderProvider = hardwarePayloadProviderProvider;
	}

	public static SettingsPresenterFactory create(
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<DeviceEventRepository> deviceEventRepositoryProvider,
			Provider<BleSessionFactory> bleSessionFactoryProvider,
			Provider<BluetoothController> bluetoothControllerProvider,
			Provider<HardwarePayloadProvider> hardwarePayloadProviderProvider) {
		// Static equivalent of the constructor.
		return new SettingsPresenterFactory(prerequisiteManagerProvider, deviceEventRepositoryProvider, bleSessionFactoryProvider, bluetoothControllerProvider, hardwarePayloadProviderProvider);
	}

	public static UnlockDoor newInstance(PrerequisiteManager prerequisiteManager, DeviceEventRepository deviceEventRepository, BleSessionFactory bleSessionFactory, BluetoothController bluetoothController, HardwarePayloadProvider hardwarePayloadProvider) {
		// Direct construction for callers that already hold all five dependencies.
		return new UnlockDoor(prerequisiteManager, deviceEventRepository, bleSessionFactory, bluetoothController, hardwarePayloadProvider);
	}

	@Override
	public UnlockDoor get() {
		// Java evaluates the five arguments left to right, so a throwing provider leaves the later
		// ones unasked and no UnlockDoor is built. Every call creates a new UnlockDoor.
		return newInstance(prerequisiteManagerProvider.get(), deviceEventRepositoryProvider.get(), bleSessionFactoryProvider.get(), bluetoothControllerProvider.get(), hardwarePayloadProviderProvider.get());
	}
}
