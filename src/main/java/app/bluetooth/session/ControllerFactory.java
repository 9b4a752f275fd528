/*
 * Assembles a BleSessionFactory from twelve collaborators: the BLE manager factory, scanner and
 * rate limiter, plus event logging, clock, timeouts and user data. The constructor only stores the
 * Providers, and nothing is resolved until get() runs. get() queries every provider and passes the
 * results by position to newInstance, which calls the BleSessionFactory constructor. All three
 * signatures list the dependencies in the same order. Adding or reordering one therefore has to be
 * done the same way in the fields, the constructor, create, newInstance and get.
 */
package app.bluetooth.session;

import app.data.eventlogs.EventLogRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.user.UserRepository;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<BleSessionFactory> {
    private final Provider<BleManagerFactory> bleManagerFactory;


    private final Provider<Logger> logger;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<EventLogRepository> eventLogRepository;

    /**
     * Supplies the DeviceInfo argument. The field name differs from the deviceInfo parameter name,
     * but it fills the fifth position that newInstance expects.
     */
    private final Provider<DeviceInfo> deviceInformation;

    private final Provider<BluetoothController> bluetoothController;

    /**
     * Declared as Provider<BleScanner>, a different type from the BleScanner2 that
     * BluetoothSessionFactory produces.
     */
    private final Provider<BleScanner> bleScanner;


    private final Provider<RateLimiter> rateLimiter;

    private final Provider<Clock> clock;

    private final Provider<ScanFlag> scanFlag;

    /**
     * Feeds the Timeouts parameter, the eleventh of the twelve in newInstance.
     */
    private final Provider<Timeouts> timeoutProvider;

    private final Provider<UserRepository> userRepository;

    public ControllerFactory(Provider<BleManagerFactory> bleManagerFactoryProvider, Provider<Logger> loggerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<EventLogRepository> eventLogRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<BluetoothController> bluetoothControllerProvider, Provider<BleScanner> bleScannerProvider, Provider<RateLimiter> rateLimiterProvider, Provider<Clock> clockProvider, Provider<ScanFlag> scanFlagProvider, Provider<Timeouts> timeoutsProvider, Provider<UserRepository> userRepositoryProvider) {
        bleManagerFactory = bleManagerFactoryProvider;
        logger = loggerProvider;
        schedulerProvider = schedulerProviderProvider;
        eventLogRepository = eventLogRepositoryProvider;
        deviceInformation = deviceInfoProvider;
        bluetoothController = bluetoothControllerProvider;
        bleScanner = bleScannerProvider;
        rateLimiter = rateLimiterProvider;
        clock = clockProvider;
        scanFlag = scanFlagProvider;
        timeoutProvider = timeoutsProvider;
        userRepository = userRepositoryProvider;
    }

    /**
     * Static entry point that only wraps the constructor, so wiring code can build this factory
     * without calling new.
     */
    public static ControllerFactory create(Provider<BleManagerFactory> bleManagerFactoryProvider, Provider<Logger> loggerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<EventLogRepository> eventLogRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<BluetoothController> bluetoothControllerProvider, Provider<BleScanner> bleScannerProvider, Provider<RateLimiter> rateLimiterProvider, Provider<Clock> clockProvider, Provider<ScanFlag> scanFlagProvider, Provider<Timeouts> timeoutsProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ControllerFactory(bleManagerFactoryProvider, loggerProvider, schedulerProviderProvider, eventLogRepositoryProvider, deviceInfoProvider, bluetoothControllerProvider, bleScannerProvider, rateLimiterProvider, clockProvider, scanFlagProvider, timeoutsProvider, userRepositoryProvider);
    }

    public static BleSessionFactory newInstance(BleManagerFactory bleManagerFactory, Logger logger, SchedulerProvider schedulerProvider, EventLogRepository eventLogRepository, DeviceInfo deviceInfo, BluetoothController bluetoothController, BleScanner bleScanner, RateLimiter rateLimiter, Clock clock, ScanFlag scanFlag, Timeouts timeouts, UserRepository userRepository) {
        return new BleSessionFactory(bleManagerFactory, logger, schedulerProvider, eventLogRepository, deviceInfo, bluetoothController, bleScanner, rateLimiter, clock, scanFlag, timeouts, userRepository);
    }

    @Override
    public BleSessionFactory get() {
        // Arguments are evaluated left to right, so the providers are queried in field-declaration
        // order on every call. If one fails, the rest are skipped and no BleSessionFactory is
        // built.
        return newInstance(bleManagerFactory.get(), logger.get(), schedulerProvider.get(), eventLogRepository.get(), deviceInformation.get(), bluetoothController.get(), bleScanner.get(), rateLimiter.get(), clock.get(), scanFlag.get(), timeoutProvider.get(), userRepository.get());
    }
}
