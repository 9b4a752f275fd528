package app.bluetooth.session;

import app.data.eventlogs.EventLogRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.user.UserRepository;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import j.a.d;
import l.a.a;

/**
 * Yields BleSessionFactory; each get() resolves all twelve fields and builds a fresh instance, so
 * nothing here is shared between calls.
 */
public final class ControllerFactory implements d<BleSessionFactory> {
    private final a<BleManagerFactory> bleManagerFactory;


    private final a<Logger> logger;

    private final a<SchedulerProvider> schedulerProvider;

    private final a<EventLogRepository> eventLogRepository;

    private final a<DeviceInfo> deviceInformation;

    /**
     * Several field names differ from what they hold: bluetoothService holds BluetoothController,
     * bluetoothTicketProvider a RateLimiter, bleConnectionHandler a ScanFlag, deviceInformation a
     * DeviceInfo. Go by the type.
     */
    private final a<BluetoothController> bluetoothService;

    /**
     * BleScanner is a different type from the BleScanner2 that BluetoothSessionFactory builds.
     */
    private final a<BleScanner> bleScanner;


    private final a<RateLimiter> bluetoothTicketProvider;

    private final a<Clock> clock;

    private final a<ScanFlag> bleConnectionHandler;

    private final a<Timeouts> timeoutProvider;

    private final a<UserRepository> userRepository;

    public ControllerFactory(a<BleManagerFactory> bleManagerFactoryProvider, a<Logger> loggerProvider, a<SchedulerProvider> schedulerProviderProvider, a<EventLogRepository> eventLogRepositoryProvider, a<DeviceInfo> deviceInfoProvider, a<BluetoothController> bluetoothControllerProvider, a<BleScanner> bleScannerProvider, a<RateLimiter> rateLimiterProvider, a<Clock> clockProvider, a<ScanFlag> scanFlagProvider, a<Timeouts> timeoutsProvider, a<UserRepository> userRepositoryProvider) {
        bleManagerFactory = bleManagerFactoryProvider;
        logger = loggerProvider;
        schedulerProvider = schedulerProviderProvider;
        eventLogRepository = eventLogRepositoryProvider;
        deviceInformation = deviceInfoProvider;
        bluetoothService = bluetoothControllerProvider;
        bleScanner = bleScannerProvider;
        bluetoothTicketProvider = rateLimiterProvider;
        clock = clockProvider;
        bleConnectionHandler = scanFlagProvider;
        timeoutProvider = timeoutsProvider;
        userRepository = userRepositoryProvider;
    }

    public static ControllerFactory create(a<BleManagerFactory> bleManagerFactoryProvider, a<Logger> loggerProvider, a<SchedulerProvider> schedulerProviderProvider, a<EventLogRepository> eventLogRepositoryProvider, a<DeviceInfo> deviceInfoProvider, a<BluetoothController> bluetoothControllerProvider, a<BleScanner> bleScannerProvider, a<RateLimiter> rateLimiterProvider, a<Clock> clockProvider, a<ScanFlag> scanFlagProvider, a<Timeouts> timeoutsProvider, a<UserRepository> userRepositoryProvider) {
        return new ControllerFactory(bleManagerFactoryProvider, loggerProvider, schedulerProviderProvider, eventLogRepositoryProvider, deviceInfoProvider, bluetoothControllerProvider, bleScannerProvider, rateLimiterProvider, clockProvider, scanFlagProvider, timeoutsProvider, userRepositoryProvider);
    }

    /**
     * Parameter order mirrors the BleSessionFactory constructor. When adding or moving a
     * dependency, update the constructor, create, newInstance and get together.
     */
    public static BleSessionFactory newInstance(BleManagerFactory bleManagerFactory, Logger logger, SchedulerProvider schedulerProvider, EventLogRepository eventLogRepository, DeviceInfo deviceInfo, BluetoothController bluetoothController, BleScanner bleScanner, RateLimiter rateLimiter, Clock clock, ScanFlag scanFlag, Timeouts timeouts, UserRepository userRepository) {
        return new BleSessionFactory(bleManagerFactory, logger, schedulerProvider, eventLogRepository, deviceInfo, bluetoothController, bleScanner, rateLimiter, clock, scanFlag, timeouts, userRepository);
    }

    @Override
    public BleSessionFactory get() {
        return newInstance(bleManagerFactory.get(), logger.get(), schedulerProvider.get(), eventLogRepository.get(), deviceInformation.get(), bluetoothService.get(), bleScanner.get(), bluetoothTicketProvider.get(), clock.get(), bleConnectionHandler.get(), timeoutProvider.get(), userRepository.get());
    }
}
