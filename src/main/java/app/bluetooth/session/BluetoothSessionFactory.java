/*
 * Supplies BleScanner2 instances by holding four Providers and resolving them only when get() is
 * called. The static create builds the factory itself. newInstance takes dependencies that are
 * already resolved, so code outside the graph can construct a scanner directly. get() just feeds
 * the provider results into newInstance.
 */
package app.bluetooth.session;

import app.logging.Logger;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;

public final class BluetoothSessionFactory implements Factory<BleScanner2> {
    private final Provider<RateLimiter> rateLimiter;

    private final Provider<BluetoothLeScannerCompat> scanner;

    private final Provider<Logger> logger;

    private final Provider<BluetoothController> bluetoothController;

    public BluetoothSessionFactory(Provider<RateLimiter> rateLimiterProvider, Provider<BluetoothLeScannerCompat> scannerProvider, Provider<Logger> loggerProvider, Provider<BluetoothController> bluetoothControllerProvider) {
        rateLimiter = rateLimiterProvider;
        scanner = scannerProvider;
        logger = loggerProvider;
        bluetoothController = bluetoothControllerProvider;
    }

    public static BluetoothSessionFactory create(Provider<RateLimiter> rateLimiterProvider, Provider<BluetoothLeScannerCompat> scannerProvider, Provider<Logger> loggerProvider, Provider<BluetoothController> bluetoothControllerProvider) {
        return new BluetoothSessionFactory(rateLimiterProvider, scannerProvider, loggerProvider, bluetoothControllerProvider);
    }

    public static BleScanner2 newInstance(RateLimiter rateLimiter, BluetoothLeScannerCompat scanner, Logger logger, BluetoothController bluetoothController) {
        return new BleScanner2(rateLimiter, scanner, logger, bluetoothController);
    }

    @Override
    public BleScanner2 get() {
        // Providers are queried left to right in the constructor's parameter order, fresh on each
        // call, so no scanner is reused between calls. If one provider throws, the later ones are
        // never queried.
        return newInstance(rateLimiter.get(), scanner.get(), logger.get(), bluetoothController.get());
    }
}
